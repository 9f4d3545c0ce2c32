/*
 * Reads device and app identifiers through MainApplication's instance, which must exist before any
 * call. Identifiers that need the phone permission fall back instead of throwing: the device id
 * falls back to ANDROID_ID and the subscriber id to an empty string. The other methods return
 * build constants or app values, several under two names.
 */
package com.lanvovia.qhmcc.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanvovia.qhmcc.MainApplication;

/**
 * 本机信息，用于推送注册和登录参数
 */
public class DeviceInfo {

    private static TelephonyManager telephony() {
        return (TelephonyManager) MainApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** IMEI；读不到时用 ANDROID_ID */
    public static String getDeviceId() {
        try {
            // A null result, as on devices without telephony, also falls through to ANDROID_ID.
            String id = telephony().getDeviceId();
            if (id != null) {
                return id;
            }
        } catch (SecurityException e) {
            // 没有读取电话状态的权限
        }
        return Settings.Secure.getString(MainApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** IMSI；读不到时为空 */
    public static String getSubscriberId() {
        try {
            String id = telephony().getSubscriberId();
            // Null, as when no SIM is present, becomes an empty string.
            return id != null ? id : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return getOsVersion();
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getAppVersion() {
        return MainApplication.getInstance().getVersionName();
    }

    public static String getVersionName() {
        return getAppVersion();
    }

    public static String getAppId() {
        return MainApplication.getInstance().getPackageName();
    }

    public static String getChannel() {
        return MainApplication.getInstance().getString(com.lanvovia.qhmcc.R.string.app_channel);
    }
}
