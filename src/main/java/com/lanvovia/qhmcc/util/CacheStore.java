/*
 * Reads and writes strings in one private preferences file named cache_store. Every getInstance
 * call makes a new wrapper on the application context, and all wrappers share that file; put
 * writes in the background through apply.
 */
package com.lanvovia.qhmcc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存在本机的小段文字（如各号码数据的刷新时间）
 */
public class CacheStore {

    private final SharedPreferences prefs;

    private CacheStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("cache_store", Context.MODE_PRIVATE);
    }

    public static CacheStore getInstance(Context context) {
        return new CacheStore(context);
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
