/*
 * After every edit, checks whether the search input is empty while the filter is hidden, and only
 * then calls resetSearch(false).
 */
package com.lanvovia.qhmcc.ui.activity.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入清空后回到搜索记录或热词
 */
class SearchTextWatcher implements TextWatcher {

    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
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
        // Both conditions are needed: emptying the text while the filter is visible leaves the
        // current view unchanged.
        if (s.length() == 0 && !activity.isFilterVisible()) {
            activity.resetSearch(false);
        }
    }
}
