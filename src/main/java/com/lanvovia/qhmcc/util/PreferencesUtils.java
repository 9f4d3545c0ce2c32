/*
 * Stores typed values in one private SharedPreferences file. put picks the editor method from the
 * value's runtime type, and get picks the getter from the default's type, so a key must be read
 * with a default of the type it was written with. Lists are written as one Gson JSON string and
 * read back element by element. Writes use apply, which returns before the disk write finishes.
 */
package com.lanvovia.qhmcc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings and session (login flag, login cookie, mobile, SMS cookie, counters...), kept
 * in one SharedPreferences file. get returns the stored value in the type of its default.
 */
public class PreferencesUtils {
    private static final String FILE_NAME = "qhmcc_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types, such as Double, are kept as their toString text and must be read back
            // with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Here the default must be a String or null. A value stored under another type makes the
        // getter throw ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Logged in: the login flag that a login sets and a logout clears. */
    public static boolean isLoggedIn(Context context) {
        // False when no login flag has been stored yet.
        return (Boolean) get(context, "login", false);
    }

    public static <T> void putList(Context context, String key, List<T> list) {
        put(context, key, new Gson().toJson(list));
    }

    /** The list stored by putList, each element read as the given class; empty when none. */
    public static <T> List<T> getList(Context context, String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = (String) get(context, key, "");
        // A key that was never written returns the "" default, so its list reads as empty instead
        // of failing to parse.
        if (json == null || json.isEmpty()) {
            return list;
        }
        Gson gson = new Gson();
        // Each element is converted on its own with the concrete class, because Gson cannot
        // recover T from the erased List<T>.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static void putStringList(Context context, String key, List<String> list) {
        putList(context, key, list);
    }

    public static List<String> getStringList(Context context, String key) {
        return getList(context, key, String.class);
    }
}
