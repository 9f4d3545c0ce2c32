/*
 * Resolves the item at index through BusinessLinks before confirming; if a subscription's database
 * lookup returns null, showConfirmDialog receives null.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import java.util.List;

/**
 * 退订第 index 项：先确认
 */
class ListItemClickListener implements View.OnClickListener {

    private final SimpleListBusinessActivity activity;
    private final List orders;
    private final int index;

    ListItemClickListener(SimpleListBusinessActivity activity, List orders, int index) {
        this.activity = activity;
        this.orders = orders;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog(BusinessLinks.business(orders.get(index)));
    }
}
