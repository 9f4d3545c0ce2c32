/*
 * Click handler for a business with a single item. The first element of orders goes to
 * BusinessLinks.openDetail.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.view.View;

import java.util.List;

/**
 * 打开唯一一项的详情页
 */
class SingleItemEnterListener implements View.OnClickListener {

    private final SimpleListBusinessActivity activity;
    private final List orders;

    SingleItemEnterListener(SimpleListBusinessActivity activity, List orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public void onClick(View v) {
        // orders must not be empty; if it is, get(0) throws IndexOutOfBoundsException.
        BusinessLinks.openDetail(activity, orders.get(0));
    }
}
