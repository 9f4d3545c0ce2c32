package cn.evledex.dm.util;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/** Network facts of the phone for DMSDK. */
public final class DMNetworkUtil {
    private DMNetworkUtil() {
    }

    /** The Wi-Fi interface's hardware address as "aa:bb:...", or null. */
    public static String getMacAddress(Context context) throws Exception {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = nif.getHardwareAddress();
            if (mac == null || !nif.getName().toLowerCase(Locale.US).startsWith("wlan")) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        }
        return null;
    }
}
