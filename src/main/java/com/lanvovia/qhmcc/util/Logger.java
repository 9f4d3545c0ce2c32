/*
 * Writes debug messages to Logcat; debug, log and print all forward to d, where String.valueOf
 * turns a null message into the text "null".
 */
package com.lanvovia.qhmcc.util;

import android.util.Log;

/**
 * 旧版客户端的日志输出
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }
}
