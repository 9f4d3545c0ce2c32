/*
 * Builds a stable pseudo device id from build properties alone, needing no permission.
 */
package com.lanvovia.qhmcc.util;

import android.os.Build;

import java.util.UUID;

/**
 * A device id built from the build properties, for devices that give no device id.
 */
public class UniquePsuedoID {
    /** The same value on every call on one device. */
    public static String getUniquePsuedoID() {
        // Each property adds only its length mod 10 (a 7-letter BRAND adds "7") before hashing.
        // Devices with the same fingerprint and property lengths get the same id.
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(devIdShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /** The pseudo id without dashes. */
    public static String getUniqueId() {
        return getUniquePsuedoID().replace("-", "");
    }
}
