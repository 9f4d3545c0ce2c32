/*
 * Fills numbered placeholders in request templates and checks whether the device is connected.
 * buildParams does the work, and the other build and fill methods only forward to it.
 */
package com.lanvovia.qhmcc.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvovia.qhmcc.MainApplication;

import org.json.JSONObject;

/**
 * 请求参数的拼装：模板里的 @1、@2 ... 依次换成所给的值（按 JSON 字符串转义，null 为空）
 */
public class NetworkUtils {

    public static String buildParams(String template, String... values) {
        String[] quoted = new String[values.length];
        // Each value is JSON-escaped and its surrounding quotes are stripped, so it fits inside a
        // quoted string in the template; a double quote in a value gets a backslash before it. A
        // null becomes empty text, whose length of 0 means nothing is stripped.
        for (int i = values.length; i >= 1; i--) {
            String value = values[i - 1] == null ? "" : JSONObject.quote(values[i - 1]);
            if (value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            quoted[i - 1] = value;
        }
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (pos < template.length()) {
            int matched = 0;
            if (template.charAt(pos) == '@') {
                // Tries the highest number first, so with at least 12 values @12 is read as value
                // 12 and not as value 1 followed by 2.
                for (int i = values.length; i >= 1 && matched == 0; i--) {
                    if (template.startsWith("@" + i, pos)) {
                        matched = i;
                    }
                }
            }
            if (matched > 0) {
                sb.append(quoted[matched - 1]);
                pos += ("@" + matched).length();
            } else {
                sb.append(template.charAt(pos));
                pos++;
            }
        }
        return sb.toString();
    }

    public static String buildParam(String template, String... values) {
        return buildParams(template, values);
    }

    public static String buildJsonParam(String template, String... values) {
        return buildParams(template, values);
    }

    public static String buildRequestParam(String template, String... values) {
        return buildParams(template, values);
    }

    public static String buildRequest(String template, String... values) {
        return buildParams(template, values);
    }

    public static String fillParams(String template, String... values) {
        return buildParams(template, values);
    }

    public static String formatParams(String template, String... values) {
        return buildParams(template, values);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service and no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
