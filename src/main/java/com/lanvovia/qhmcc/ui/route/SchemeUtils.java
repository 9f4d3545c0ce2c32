/*
 * Parses class-name links of the form class?query and starts that activity by name. getClassName
 * takes everything before the first '?', and getParams reads the query pairs into a Bundle of
 * strings. launch combines them with an isNeedLogin extra and chooses between a start for result
 * and a plain start.
 */
package com.lanvovia.qhmcc.ui.route;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanvovia.qhmcc.util.Logger;

/**
 * 类名形式的链接：com.x.YActivity?a=1&b=2 打开该界面，参数作为 extras
 */
public class SchemeUtils {

    public static String getClassName(String url) {
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }

    public static Bundle getParams(String url) {
        Bundle bundle = new Bundle();
        // A dummy scheme and host are prepended so that Uri can find the query; for example,
        // "com.x.Y?a=1&b=2" yields a="1" and b="2", and a link without '?' yields an empty Bundle.
        Uri uri = Uri.parse("x://x/" + url);
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns only the first value, so a repeated name keeps its first
            // value.
            bundle.putString(name, uri.getQueryParameter(name));
        }
        return bundle;
    }

    /**
     * @param needLogin   作为 isNeedLogin 传给界面
     * @param requestCode 大于等于 0 时以 startActivityForResult 打开
     */
    public static void launch(Context context, String className, Bundle params, boolean needLogin, int requestCode) {
        Intent intent = new Intent().setClassName(context, className);
        if (params != null) {
            intent.putExtras(params);
        }
        intent.putExtra("isNeedLogin", needLogin);
        try {
            // Only an Activity can receive a result, so with any other context the request code is
            // ignored and a plain start is made.
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // 本机数据里的界面在这一版里没有
            Logger.d("SchemeUtils", "no screen " + className);
        }
    }
}
