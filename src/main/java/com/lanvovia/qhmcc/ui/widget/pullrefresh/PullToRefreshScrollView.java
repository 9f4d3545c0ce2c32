/*
 * Pull-to-refresh container whose refreshable view is a ScrollView.
 */
package com.lanvovia.qhmcc.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        // ScrollView allows only one child, so the layout should put a single view inside this
        // container.
        return new ScrollView(context);
    }
}
