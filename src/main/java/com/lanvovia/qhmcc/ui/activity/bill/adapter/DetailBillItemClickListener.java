/*
 * Each instance is fixed to one position when it is created. The selection is stored before
 * notifyDataSetChanged so the redraw already sees the new row. The outer listener is called last
 * and is optional.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.view.View;

/**
 * 点一行：该行成为选中行，并告知监听者
 */
class DetailBillItemClickListener implements View.OnClickListener {

    private final DetailBillAdatper adapter;
    private final int position;

    DetailBillItemClickListener(DetailBillAdatper adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(position);
        }
    }
}
