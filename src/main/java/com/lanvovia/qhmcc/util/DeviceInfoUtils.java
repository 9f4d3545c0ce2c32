/*
 * Collects device facts as strings or numbers; each method stands alone and reads its value fresh
 * on every call, with no caching. Most methods that touch permissions or hardware catch exceptions
 * and fall back to an empty string or zero, so callers still get a value when a permission is
 * denied.
 */
package com.lanvovia.qhmcc.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with requests (uuid header, login device info) and to web pages (deviceInfo).
 */
public class DeviceInfoUtils {

    /** The Android id, or "" when none can be read. */
    public String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The subscriber id, or "" without the phone-state permission or a SIM. */
    public String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSubscriberId throws SecurityException without the phone-state permission, and the
            // catch turns that into "".
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public String getOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The first non-loopback IPv4 address, or "". */
    public String getIp() {
        try {
            // Interfaces and addresses are walked in the order the system reports them, so with
            // Wi-Fi and cellular both up, either address may come first.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /** "width*height" in pixels. */
    public String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** The screen diagonal in inches, one decimal. */
    public String getScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch give inches per side, then Pythagoras: 1080 by 1920 at
        // 440 dpi is about 2.45 and 4.36 inches, a 5.0 inch diagonal.
        double inches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
        return String.format("%.1f", inches);
    }

    public int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The largest picture of the back camera in pixels; 0 when it cannot be read. */
    public long getCameraPixels() {
        try {
            // Camera.open opens the first back-facing camera; it fails without the camera
            // permission or while the camera is in use, and either failure returns 0.
            android.hardware.Camera camera = android.hardware.Camera.open();
            long max = 0;
            for (android.hardware.Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                // Compares by area, so 4000 by 3000 (12000000) beats 4608 by 2592 (11943936).
                max = Math.max(max, (long) size.width * size.height);
            }
            camera.release();
            return max;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The battery level in percent, as "n%". */
    public String getBattery(Context context) {
        // Registering a null receiver reads the sticky battery broadcast once without registering
        // anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the level to percent: level 45 of scale 50 gives 90%, and a missing level stays
        // -1 and prints as -1%.
        return (scale > 0 ? level * 100 / scale : level) + "%";
    }

    /** The total memory in MB, as "nMB". */
    public String getRam() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        android.content.Context context = com.lanvovia.qhmcc.DaggerApplication.getInstance().getAppContext();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, and integer division drops the fraction, so 3999999999 bytes gives
        // 3814MB.
        return info.totalMem / (1024 * 1024) + "MB";
    }
}
