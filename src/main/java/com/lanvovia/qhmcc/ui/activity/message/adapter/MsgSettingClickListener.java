/*
 * Toggles whether one message type is received, stored in MessageConfig under its type id, and
 * shows the new state on the row's check view.
 */
package com.lanvovia.qhmcc.ui.activity.message.adapter;

import android.view.View;

import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;
import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;

/**
 * 某类消息的接收开关：推送总开关打开时才可切换
 */
class MsgSettingClickListener implements View.OnClickListener {

    private final MsgSettingAdapter adapter;
    private final MsgTypeRecord record;
    private final MsgSettingViewHolder holder;

    MsgSettingClickListener(MsgSettingAdapter adapter, MsgTypeRecord record, MsgSettingViewHolder holder) {
        this.adapter = adapter;
        this.record = record;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MessageConfig config = MessageConfig.getInstance(adapter.mContext);
        // When receiving is off overall, the click does nothing and leaves both the stored flag
        // and the view unchanged.
        if (!config.isReceiveEnabled()) {
            return;
        }
        // A type that was never set reads as enabled, so the first click on a new type turns it
        // off.
        boolean enabled = !config.isTypeReceiveEnabled(record.getTypeId());
        config.setTypeReceiveEnabled(record.getTypeId(), enabled);
        holder.checkView.setSelected(enabled);
    }
}
