/*
 * Groups unrelated helpers for server text, screen density, the local IP address and SMS code
 * checks.
 */
package com.lanvovia.qhmcc.utils;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class DeviceUtils {

    /** 服务端文字：null 为空，字面的 \n 换成换行 */
    public static String formatText(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }

    /** 屏幕密度，如 "2.0" */
    public static String getDensity(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    /** 第一个非回环的 IPv4 地址，没有时为 null */
    public static String getLocalIpAddress() throws SocketException {
        // When several interfaces are up, their enumeration order decides which address is
        // returned.
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                // A four-byte address is IPv4. IPv6 addresses have 16 bytes and are skipped, as
                // are loopback ones.
                if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }

    /** 短信验证码：4 到 6 位数字 */
    public static boolean isValidCode(String code) {
        // matches requires the whole string to match, so "12345" passes and "123a" or "1234567"
        // fail.
        return code != null && code.matches("\\d{4,6}");
    }
}
