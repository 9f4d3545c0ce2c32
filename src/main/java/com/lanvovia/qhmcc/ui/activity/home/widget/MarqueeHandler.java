/*
 * Runs the ticker of MsgMarqueWidget by reading and updating the widget's msgs, mIndex and
 * tv_msg_content1 fields directly.
 */
package com.lanvovia.qhmcc.ui.activity.home.widget;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.activity.home.model.HomeMessage;

/**
 * 每 3 秒换下一条消息
 */
class MarqueeHandler extends Handler {

    private final MsgMarqueWidget widget;

    MarqueeHandler(MsgMarqueWidget widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no list, or fewer than two messages, it returns without rescheduling. The loop then
        // stays stopped until a message is sent to this handler again.
        if (widget.msgs == null || widget.msgs.size() < 2) {
            return;
        }
        // The index wraps around: with 3 messages, index 2 moves to 0.
        widget.mIndex = (widget.mIndex + 1) % widget.msgs.size();
        widget.tv_msg_content1.setText(((HomeMessage) widget.msgs.get(widget.mIndex)).getMsgContent());
        // Posting message 0 again after 3000 ms keeps the cycle going.
        sendEmptyMessageDelayed(0, 3000);
    }
}
