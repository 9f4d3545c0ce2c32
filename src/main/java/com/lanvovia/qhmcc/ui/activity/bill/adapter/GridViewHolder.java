/*
 * Cell view cache for GridAdapter, holding the amount and title texts.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.widget.TextView;

class GridViewHolder {
    TextView amountText;
    TextView titleText;

    GridViewHolder(GridAdapter adapter) {
    }
}
