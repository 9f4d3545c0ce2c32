/*
 * Routes a link from the server to a screen. When jumps is 1 the url opens in the in-app WebView.
 * Otherwise, text containing BIS goes to BusinessCodeHandler, and anything else is read as a page
 * number for ActivityLauncher.
 */
package com.lanvovia.qhmcc.utils;

import android.content.Context;

import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.launcher.ActivityLauncher;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;

/**
 * 服务端给的链接：jumps 为 1 时 url 是网页地址，否则是页面编号（见 ActivityLauncher），或以 BIS 加业务编号结尾的
 * 业务路径（如 BIS.BIS1004，打开该业务的办理界面）
 */
public class JumpUtils {

    public static void jump(Context context, int jumps, String url, boolean needLogin) {
        // A null url opens nothing, whatever jumps is.
        if (url == null) {
            return;
        }
        // jumps is checked before the text, so a web address that happens to contain BIS still
        // opens as a page.
        if (jumps == 1) {
            WebViewLauncher.launch(context, url, needLogin);
        } else if (url.contains("BIS")) {
            // Takes what follows the last BIS: for BIS.BIS1004, lastIndexOf gives 4, so the code
            // is 1004.
            BusinessCodeHandler.getInstance(context).handle(url.substring(url.lastIndexOf("BIS") + 3));
        } else {
            try {
                // Spaces around the number are trimmed, so " 12 " opens page 12.
                ActivityLauncher.launch(context, Integer.parseInt(url.trim()), null);
            } catch (NumberFormatException e) {
                // 不是页面编号，不打开
            }
        }
    }
}
