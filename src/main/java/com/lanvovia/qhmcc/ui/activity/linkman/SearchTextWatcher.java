/*
 * Only afterTextChanged does anything. Trimming means "  138 " filters on "138", and input of
 * spaces only shows every contact.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索框：按输入的姓名或号码筛选列表
 */
class SearchTextWatcher implements TextWatcher {

    private final ContractsActivity activity;

    SearchTextWatcher(ContractsActivity activity) {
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
        activity.contractAdapter.filter(s.toString().trim());
    }
}
