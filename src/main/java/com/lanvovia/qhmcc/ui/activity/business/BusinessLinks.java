/*
 * Resolves a list item, either a BusinessInfo or a BusinessSubscription, to its business and opens
 * that business's detail page.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.ui.activity.business.model.BusinessSubscription;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;

/**
 * 业务列表里的一项（业务或其开通情况）对应的业务，及其详情页
 */
final class BusinessLinks {

    private BusinessLinks() {
    }

    /**
     * A subscription is looked up by sid in the database; any other item is cast, so a null item
     * yields null and a different type throws ClassCastException.
     */
    static BusinessInfo business(Object item) {
        return item instanceof BusinessSubscription
                ? DatabaseManager.getInstance().getBusinessBySid(((BusinessSubscription) item).getSid())
                : (BusinessInfo) item;
    }

    static void openDetail(Context context, Object item) {
        BusinessInfo business = business(item);
        // Does nothing when no business was found or its c_url is empty.
        if (business != null && !TextUtils.isEmpty(business.getC_url())) {
            WebViewLauncher.launch(context, business.getC_url(), false);
        }
    }
}
