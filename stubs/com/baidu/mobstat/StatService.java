/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat, not served). Analytics is an outside
 * service that is not rebuilt: events are accepted and sent nowhere.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private StatService() {
    }

    public static void setAppChannel(Context context, String channel, boolean save) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onEventStart(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId, String label) {
    }
}
