/*
 * Forwards info messages to the MCS Logger with the same tag and text, adding nothing.
 */
package com.chinamobile.mcloud.common.util.log;

import com.huawei.tep.utils.Logger;

/** The SDK screens' log, written through the MCS logger. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Logger.i(tag, msg);
    }
}
