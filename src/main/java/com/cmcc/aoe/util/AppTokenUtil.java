/*
 * Stores and reads each app id's token in the SDK preferences, under the key "token_" plus the app
 * id. This is the same prefix that ServiceImplement's poll scans to find registered apps.
 */
package com.cmcc.aoe.util;

import android.content.Context;

import com.cmcc.aoe.core.AppInfoUtil;

/**
 * The token the push server gave an app id at registration, kept in the SDK's preferences.
 */
public final class AppTokenUtil {
    private AppTokenUtil() {
    }

    public static String getToken(Context context, String appId) {
        // Returns null when the app id has no token, which sendData reports as -4.
        return AppInfoUtil.prefs(context).getString("token_" + appId, null);
    }

    public static void saveToken(Context context, String appId, String token) {
        // commit writes at once, so the token is stored before handle answers the app.
        AppInfoUtil.prefs(context).edit().putString("token_" + appId, token).commit();
    }
}
