/*
 * Main-thread handler that turns the home-data load result into a scheduled jump; messages with
 * any other what value are ignored.
 */
package com.lanvovia.qhmcc.ui.activity.loading;

import android.os.Handler;
import android.os.Message;

/**
 * 首页数据加载完成（成功 1 或失败 88888/99999）时推进进入主页的计划
 */
class JumpHandler extends Handler {

    private final LoadingActivity activity;

    JumpHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 || msg.what == 88888 || msg.what == 99999) {
            activity.scheduleJump();
        }
    }
}
