/*
 * Gathers app and device facts for the AOE SDK: the process name, the AOE services found through
 * the shared action, a stored app id and a device identifier. Service lookups go through
 * ActivityManager and PackageManager with GET_META_DATA, so each service's service_version can be
 * compared. The app id lives in the private aoe_sdk preferences file, which prefs opens for every
 * read and write.
 */
package com.cmcc.aoe.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cmcc.aoe.log.AOELog;

import java.util.List;

/**
 * What the SDK knows of the app and the device: the process, the AOE services that apps hold (each
 * declares the action below and its "service_version" meta-data), the app id it registered, the
 * device's identity.
 */
public final class AppInfoUtil {
    /** The action that every app's AOEService declares, so that the apps find each other's service. */
    public static final String SERVICE_ACTION = "com.cmcc.aoe.push.AOEService";

    private AppInfoUtil() {
    }

    /**
     * All stored SDK values share this one private file.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("aoe_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Returns the name of the running process with that pid. If no process matches or the list is
     * unavailable, it returns the package name, which is the default process name.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** The running service of that class, with its meta-data; null when none runs. */
    public static ResolveInfo getRunningService(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE is the upper bound on how many running services are returned, so all
        // of them are checked.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // Matching is by class name only, so a service of that class in any package counts.
            // The first match that resolves with the AOE action wins.
            if (info.service.getClassName().equals(className)) {
                // Resolving the component again with the action brings its meta-data, which
                // RunningServiceInfo does not carry.
                Intent intent = new Intent(SERVICE_ACTION).setComponent(info.service);
                List<ResolveInfo> found = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
        }
        return null;
    }

    /** Of the AOE services that the installed apps hold, the one with the highest service_version. */
    public static ResolveInfo getLatestService(Context context) {
        ResolveInfo latest = null;
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(new Intent(SERVICE_ACTION), PackageManager.GET_META_DATA)) {
            // The strict greater-than keeps the first of equal versions. For example, versions
            // 1.0, 2.0 and 2.0 return the first 2.0.
            if (latest == null || version(info) > version(latest)) {
                latest = info;
            }
        }
        return latest;
    }

    private static float version(ResolveInfo info) {
        // A service without meta-data, or whose meta-data lacks the key, ranks as version 0.
        return info.serviceInfo.metaData == null ? 0 : info.serviceInfo.metaData.getFloat("service_version");
    }

    /** The app id this app registered with; null before the first registration. */
    public static String getAppId(Context context) {
        return prefs(context).getString("appid", null);
    }

    public static void setAppId(Context context, String appId) {
        // commit writes synchronously, so the id is on disk when this returns.
        prefs(context).edit().putString("appid", appId).commit();
    }

    /** The app's data folder, ending in "/". */
    public static String getAppDataPath(Context context) {
        return context.getApplicationInfo().dataDir + "/";
    }

    /** The IMEI, else the Wi-Fi MAC address; null when the device gives neither. */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            // Without the phone-state permission this call throws SecurityException, which is
            // logged; the code then falls through to the MAC address.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            AOELog.debug("AOE", "IMEI not readable: " + e);
        }
        if (TextUtils.isEmpty(id)) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            id = info == null ? null : info.getMacAddress();
        }
        // An empty result from either source comes back as null, so callers only need to test for
        // null.
        return TextUtils.isEmpty(id) ? null : id;
    }
}
