/*
 * Turns on RecyclerView auto-measure, so that a wrap_content list is measured from all of its
 * items.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list layout that measures all its items, so that a list of wrap_content height
 * (the login history) is as tall as its items. The support library's LinearLayoutManager does
 * this by its auto-measure.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
        // Auto-measure must be on before the first layout pass for the list to size itself to its
        // items.
        setAutoMeasureEnabled(true);
    }
}
