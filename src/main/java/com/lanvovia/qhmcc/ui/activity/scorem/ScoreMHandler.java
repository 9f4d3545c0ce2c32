/*
 * Handles the points-overview reply on the handler's looper: code 1 sets the loading layout to
 * FINISH and passes msg.obj to bindScoreData, and every other code, such as the 2 sent on failure,
 * shows ERROR.
 */
package com.lanvovia.qhmcc.ui.activity.scorem;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 积分概况的应答：成功（1）显示，否则显示出错
 */
class ScoreMHandler extends Handler {

    private final ScoreMActivity activity;

    ScoreMHandler(ScoreMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
            activity.bindScoreData(msg.obj);
        } else {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }
}
