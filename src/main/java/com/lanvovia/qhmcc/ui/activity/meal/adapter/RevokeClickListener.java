/*
 * Revoke button handler for one reservation row; the position and the item are captured at bind
 * time.
 */
package com.lanvovia.qhmcc.ui.activity.meal.adapter;

import android.view.View;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.meal.model.OrderMealItem;

/**
 * 点撤销：先确认
 */
class RevokeClickListener implements View.OnClickListener {

    private final OrderMealAdapter adapter;
    private final int position;
    private final OrderMealItem item;

    RevokeClickListener(OrderMealAdapter adapter, int position, OrderMealItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The question is formatted with the item's title and shown through the adapter's dialog,
        // tagged with the row position.
        adapter.showDialog(position, adapter.mContext.getString(R.string.order_meal_revoke_ask, item.getTitle()));
    }
}
