/*
 * Only afterTextChanged acts; the other two callbacks are empty. It passes the new text length,
 * the clear button and the number field to BillDetailActivity.setViewVisibility, so clearing the
 * field to zero characters goes through the same call.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 筛选号码有内容时显示清空按钮
 */
class SearchTextWatcher implements TextWatcher {

    private final BillDetailActivity activity;

    SearchTextWatcher(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.setViewVisibility(s.length(), activity.clearButton, activity.phoneNumberView);
    }
}
