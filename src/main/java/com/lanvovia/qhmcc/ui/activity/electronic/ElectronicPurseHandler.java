/*
 * Runs on the handler's thread and routes wallet results. Message 1 marks loadingLayout11 finished
 * and passes msg.obj to showWalletData. Any other message, including 2 from WalletQueryCallback,
 * shows the error state.
 */
package com.lanvovia.qhmcc.ui.activity.electronic;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 电子钱包的应答：成功（1）显示，否则显示出错
 */
class ElectronicPurseHandler extends Handler {

    private final ElectronicPurseActivity activity;

    ElectronicPurseHandler(ElectronicPurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.loadingLayout11.setLoadingState(LoadingState.FINISH);
            activity.showWalletData(msg.obj);
        } else {
            activity.loadingLayout11.setLoadingState(LoadingState.ERROR);
        }
    }
}
