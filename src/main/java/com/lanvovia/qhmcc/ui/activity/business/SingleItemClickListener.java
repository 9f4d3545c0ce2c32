/*
 * Click handler for a business that has exactly one orderable item. The item is converted by
 * BusinessLinks.business and a confirm dialog is shown for it.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import java.util.List;

/**
 * 退订唯一的一项：先确认
 */
class SingleItemClickListener implements View.OnClickListener {

    private final SimpleListBusinessActivity activity;
    private final List orders;

    SingleItemClickListener(SimpleListBusinessActivity activity, List orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public void onClick(View v) {
        // orders must hold at least one element; if it is empty, get(0) throws
        // IndexOutOfBoundsException.
        activity.showConfirmDialog(BusinessLinks.business(orders.get(0)));
    }
}
