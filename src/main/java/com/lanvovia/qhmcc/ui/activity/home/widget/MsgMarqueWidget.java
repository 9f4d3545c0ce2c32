/*
 * Displays a list of home messages in a two-line text area and opens a tapped message through
 * JumpUtils. setMsgs resets the index to the first message, shows its text and, when more than one
 * message exists, posts message 0 to a MarqueeHandler after 3000 ms; onClick opens whichever
 * message mIndex points at.
 */
package com.lanvovia.qhmcc.ui.activity.home.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.home.model.HomeMessage;
import com.lanvovia.qhmcc.utils.JumpUtils;

import java.util.List;

public class MsgMarqueWidget extends FrameLayout implements View.OnClickListener {

    TextView tv_msg_content1;
    TextView tv_msg_content2;
    /**
     * Index of the current message in msgs; onClick checks it against the list bounds before use.
     */
    int mIndex = 0;
    List msgs = null;
    Handler mHandler = new MarqueeHandler(this);

    public MsgMarqueWidget(Context context) {
        this(context, null);
    }

    public MsgMarqueWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MsgMarqueWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ts_marquee_widget, this);
        tv_msg_content1 = (TextView) findViewById(R.id.tv_msg_content1);
        tv_msg_content2 = (TextView) findViewById(R.id.tv_msg_content2);
        tv_msg_content1.setOnClickListener(this);
        tv_msg_content2.setOnClickListener(this);

        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        HomeMessage message = null;
        // Both text views read the same mIndex, so a tap on either one opens the current message.
        if (msgs != null && msgs.size() > 0 && mIndex >= 0 && mIndex < msgs.size()) {
            message = (HomeMessage) msgs.get(mIndex);
        }

        if (message != null) {
            JumpUtils.jump(getContext(), message.getJumps(), message.getUrl(), message.isNeedLogin());
        }
    }

    public void setMsgs(List msgs) {
        this.msgs = msgs;
        // Removing pending message 0 first keeps a timer from the previous list from firing for
        // the new one.
        mHandler.removeMessages(0);
        setVisibility(View.GONE);
        if (this.msgs == null || msgs.size() == 0) {
            return;
        }

        setVisibility(View.VISIBLE);
        mIndex = 0;

        tv_msg_content1.setVisibility(View.VISIBLE);
        tv_msg_content1.setText(((HomeMessage) msgs.get(mIndex)).getMsgContent());

        tv_msg_content2.setVisibility(View.GONE);
        tv_msg_content2.setText("");

        // A single message gets no timer.
        if (msgs.size() > 1) {
            mHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }
}
