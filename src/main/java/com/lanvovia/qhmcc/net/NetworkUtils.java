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
        for (int i = values.length; i >= 1; i--) {
            String value = values[i - 1] == null ? "" : JSONObject.quote(values[i - 1]);
            if (value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            template = template.replace("@" + i, value);
        }
        return template;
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
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
