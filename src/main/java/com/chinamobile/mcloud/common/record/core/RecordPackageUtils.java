/*
 * Keeps one running count per event key in a private preferences file. A caller gets a Record for
 * a key from the singleton and calls finishSimple, which always logs the event and adds one to the
 * stored count when it is done. init must run first; until then events are only logged.
 */
package com.chinamobile.mcloud.common.record.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.tep.utils.Logger;

/**
 * Counts the SDK's page and click events by key in SharedPreferences ("mcloud_sdk_records"), for
 * the usage report.
 */
public final class RecordPackageUtils {
    private static final RecordPackageUtils INSTANCE = new RecordPackageUtils();
    private SharedPreferences prefs;

    private RecordPackageUtils() {
    }

    public static RecordPackageUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("mcloud_sdk_records", Context.MODE_PRIVATE);
    }

    public Record get(String key) {
        return new Record(key);
    }

    /** One event to count. */
    public final class Record {
        private final String key;

        Record(String key) {
            this.key = key;
        }

        /** Counts the event once when done; the context is the screen it happened on. */
        public void finishSimple(Context context, boolean done) {
            Logger.i("RecordPackageUtils", "record " + key + " done=" + done);
            if (done && prefs != null) {
                // Read, add, write: a key with no count reads 0, so the first done event stores 1;
                // apply writes to disk in the background.
                prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
            }
        }
    }
}
