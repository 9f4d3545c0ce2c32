/*
 * Dispatches each list tap by the type of the element at that position in activity.result.
 */
package com.lanvovia.qhmcc.ui.activity.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点搜索记录：再搜该词；点结果或热词：打开其链接
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchActivity activity;

    ItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = activity.result.get(position);
        // Strings in result are history keywords; the chosen one is put into the input before
        // startSearch runs.
        if (item instanceof String) {
            activity.keywordInput.setText((String) item);
            activity.startSearch();
        } else {
            // Any other element, such as a SearchResultItem, is handled by position in
            // onItemSelected.
            activity.onItemSelected(position);
        }
    }
}
