/*
 * Runs on the Timer's thread and only posts message 22222 to the activity's handler, so failure
 * handling runs on the handler's thread.
 */
package com.lanvovia.qhmcc.ui.activity.flow;

import java.util.TimerTask;

/**
 * 流量查询超时：按获取失败处理（消息 22222）
 */
class FlowTimerTask extends TimerTask {

    private final FlowSpecialAreaActivity activity;

    FlowTimerTask(FlowSpecialAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(22222);
    }
}
