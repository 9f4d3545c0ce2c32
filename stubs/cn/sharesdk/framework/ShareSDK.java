/*
 * Stand-in for ShareSDK's entry point (cn.sharesdk, not served): hands out the stand-in platforms
 * by name; start, stop and the demo event log do nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static void logDemoEvent(int event, Object extra) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
