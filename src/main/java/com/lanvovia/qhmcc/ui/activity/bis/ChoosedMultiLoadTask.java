/*
 * Running it only switches loadingLayout4 of ChoosedMultiActivity to the finished state. Because
 * it changes a view, it must run on the main thread.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 业务已在本机库里，载入即完成
 */
class ChoosedMultiLoadTask implements Runnable {

    private final ChoosedMultiActivity activity;

    ChoosedMultiLoadTask(ChoosedMultiActivity activity, String sid) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingLayout4.setLoadingState(LoadingState.FINISH);
    }
}
