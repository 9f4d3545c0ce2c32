/*
 * Keeps MCS settings as strings in memory, loaded from a private SharedPreferences file by init
 * and written back by setString, with fixed defaults behind them. get reads the memory copy
 * without a lock, which ConcurrentHashMap allows, while init and setString are synchronized so a
 * reload and a write never interleave.
 */
package com.huawei.mcs.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MCS settings: string values kept in SharedPreferences once init has run, over defaults for
 * the keys the layer needs. "true" and "false" read as Booleans through getObject.
 */
public final class McsConfig {
    private static final String PREFS = "mcs_config";
    /**
     * Filled only in the static block and only read after that, so it never changes at run time.
     */
    private static final Map<String, String> DEFAULTS = new HashMap<String, String>();
    private static final Map<String, String> values = new ConcurrentHashMap<String, String>();
    private static Context context;
    private static SharedPreferences prefs;

    static {
        DEFAULTS.put("Mcs_Request_SocketBuffer", "10240");
        DEFAULTS.put("hiCloud_X_UserAgent", "mcloud-sdk|android");
        DEFAULTS.put("HiCloud_BakTask_Overwrite", "0");
        DEFAULTS.put("HiCloud_FileTask_Overwrite", "0");
    }

    private McsConfig() {
    }

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Clearing first makes a second init a full reload; only String entries are copied, so a
        // value stored under another type is never seen by get.
        values.clear();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                values.put(entry.getKey(), (String) entry.getValue());
            }
        }
    }

    public static Context getApplicationContext() {
        return context;
    }

    /** The stored value, else the default; null when there is neither. */
    public static String get(String key) {
        String value = values.get(key);
        return value != null ? value : DEFAULTS.get(key);
    }

    /** A null value removes the key. */
    public static synchronized void setString(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        // Before init prefs is null, so the value lives only in memory until the process ends.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (value == null) {
                editor.remove(key);
            } else {
                editor.putString(key, value);
            }
            // apply writes in the background, but the memory copy already holds the value, so get
            // sees it at once.
            editor.apply();
        }
    }

    /** A Boolean for "true" or "false", else the string. */
    public static Object getObject(String key) {
        String value = get(key);
        if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value)) {
            return Boolean.valueOf(value);
        }
        return value;
    }

    public static boolean getObjectConvert(String key, boolean defaultValue) {
        Object value = getObject(key);
        // Example: a stored "TRUE" reads as true, while "yes", "1" or a missing key give
        // defaultValue.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
