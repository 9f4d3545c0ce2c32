/*
 * Shares the detail activity's customView and customViewCallback fields as its state. While a
 * full-screen view is shown, both are set and the web view is gone; hiding restores the web view
 * and clears both.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen view (an HTML video) over the detail page, and takes it away again.
 */
class DetailChromeClient extends WebChromeClient {
    private final AOEMessagDetailActivity activity;

    DetailChromeClient(AOEMessagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one full-screen view is allowed; a second request is declined at once by telling
        // its callback that the view is hidden.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.webView.setVisibility(View.GONE);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        // Without a shown view there is nothing to remove, and the callback is not called.
        if (activity.customView == null) {
            return;
        }
        ((ViewGroup) activity.customView.getParent()).removeView(activity.customView);
        activity.customView = null;
        activity.webView.setVisibility(View.VISIBLE);
        // The page is told that the view is gone only after the web view is visible again.
        activity.customViewCallback.onCustomViewHidden();
        activity.customViewCallback = null;
    }
}
