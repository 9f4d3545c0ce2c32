/*
 * Flips the selection flag on the row's item and asks the adapter to redraw, so the box shows the
 * new state; the position argument is not stored.
 */
package com.lanvovia.qhmcc.ui.activity.message.adapter;

import android.view.View;

import com.lanvovia.qhmcc.ui.activity.message.model.MsgDetailItem;

/**
 * 编辑时点选择框：选中或取消该条
 */
class MsgDetailClickListener implements View.OnClickListener {

    private final MsgCenterDetailAdapter adapter;
    private final MsgDetailItem item;

    MsgDetailClickListener(MsgCenterDetailAdapter adapter, MsgDetailItem item, int position) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();
    }
}
