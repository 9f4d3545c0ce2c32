/*
 * Filters the adapter's full number list on the filter's worker thread and publishes the matches
 * as the adapter's shown list.
 */
package com.lanvovia.qhmcc.ui.activity.login.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出以输入开头的号码，最多 maxMatch 条
 */
class AutoCompleteFilter extends Filter {

    private final AutoCompleteAdapter adapter;

    AutoCompleteFilter(AutoCompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        List<Object> matches = new ArrayList<Object>();
        synchronized (adapter.mLock) {
            // The scan runs under mLock so a concurrent delete cannot change the list mid-loop.
            // Matching is case-sensitive startsWith, and a null prefix matches everything. With
            // maxMatch 2, the values 1391, 1392 and 1381 and the prefix 139 give [1391, 1392].
            for (Object value : adapter.mOriginalValues) {
                if (matches.size() < adapter.maxMatch
                        && (prefix == null || value.toString().startsWith(prefix.toString()))) {
                    matches.add(value);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Replaces the shown list with the new match list rather than editing it in place, then
        // redraws.
        adapter.mObjects = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
