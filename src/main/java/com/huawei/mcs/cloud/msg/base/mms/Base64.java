/*
 * Static pass-through to android.util.Base64.decode; the private constructor keeps the class from
 * being instantiated.
 */
package com.huawei.mcs.cloud.msg.base.mms;

/** Base64 of message attachments; flags as android.util.Base64's. */
public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String text, int flags) {
        return android.util.Base64.decode(text, flags);
    }
}
