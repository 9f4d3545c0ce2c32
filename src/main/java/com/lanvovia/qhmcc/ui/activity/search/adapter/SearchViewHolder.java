package com.lanvovia.qhmcc.ui.activity.search.adapter;

import android.widget.TextView;

/**
 * Per-row holder for the single text view of a search list item.
 */
class SearchViewHolder {
    TextView textView;

    SearchViewHolder(SearchAdapter adapter) {
    }
}
