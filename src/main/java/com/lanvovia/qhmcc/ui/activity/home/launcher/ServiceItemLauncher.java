/*
 * Opens a home service entry from its URL. Type 1 entries open in the web view; any other type
 * opens the screen that SchemeUtils resolves from the URL, with the URL's parameters as extras.
 */
package com.lanvovia.qhmcc.ui.activity.home.launcher;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvovia.qhmcc.db.dao.PlugItem;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.route.SchemeUtils;

import java.util.ArrayList;

/**
 * 打开功能入口：网页入口（type 1）用网页打开，其余按类名打开界面。链接路径中第一段之后的部分
 * 以 "." 连接，作为 Schme_ListPath 和 Schme_Path 交给界面。
 */
public class ServiceItemLauncher {

    public static void launch(Context context, PlugItem item, ArrayList params) {
        // A null item or an empty URL opens nothing.
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return;
        }
        // getType can be null, so it is checked before the comparison to avoid unboxing a null.
        if (item.getType() != null && item.getType() == 1) {
            WebViewLauncher.launch(context, item.getUrl(), false);
            return;
        }
        Bundle extras = SchemeUtils.getParams(item.getUrl());
        // The first element of params is skipped. For example, ["a","b","c"] gives the path "b.c",
        // stored under both keys. With one element or none, no path extras are added.
        if (params != null && params.size() > 1) {
            String path = TextUtils.join(".", params.subList(1, params.size()));
            extras.putString("Schme_ListPath", path);
            extras.putString("Schme_Path", path);
        }
        SchemeUtils.launch(context, SchemeUtils.getClassName(item.getUrl()), extras, false, -1);
    }
}
