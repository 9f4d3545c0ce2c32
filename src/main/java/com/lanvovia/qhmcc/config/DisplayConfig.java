/*
 * Reads the display metrics once, when the class is first used, so the application instance must
 * exist by then. The fields are primitives and keep those first values unless reassigned.
 */
package com.lanvovia.qhmcc.config;

import android.util.DisplayMetrics;

import com.lanvovia.qhmcc.MainApplication;

/**
 * 屏幕参数（取自应用的显示信息）
 */
public class DisplayConfig {

    private static final DisplayMetrics metrics = MainApplication.getInstance().getResources().getDisplayMetrics();

    public static float density = metrics.density;
    public static int screenWidth = metrics.widthPixels;
    public static int screenHeight = metrics.heightPixels;
}
