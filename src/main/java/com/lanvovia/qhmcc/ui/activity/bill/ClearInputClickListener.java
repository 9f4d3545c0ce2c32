/*
 * Sets the filter field to empty text. Any TextWatcher on that field then sees a length of zero.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.view.View;

/**
 * 清空筛选号码
 */
class ClearInputClickListener implements View.OnClickListener {

    private final BillDetailActivity activity;

    ClearInputClickListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNumberView.setText("");
    }
}
