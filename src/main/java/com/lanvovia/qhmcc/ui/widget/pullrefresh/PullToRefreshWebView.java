/*
 * Gives PullToRefreshBase a new WebView, built from the given context, as its refreshable view;
 * the XML attributes go to the base constructor unchanged.
 */
package com.lanvovia.qhmcc.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context) {
        return new WebView(context);
    }
}
