/*
 * Drawing data for one bar. The value string sets the height, each bar owns its own paint, and an
 * optional color overrides the default.
 */
package com.lanvovia.qhmcc.ui.activity.flow.report;

import android.graphics.Paint;

/**
 * 柱状图一根柱子的画法：数值（决定高度）、画笔，可另给颜色
 */
class BarStyle {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String value;
    private final Integer color;

    BarStyle(String value, Integer color) {
        this.value = value;
        this.color = color;
    }

    String getValue() {
        return value;
    }

    boolean hasCustomColor() {
        return color != null;
    }

    /**
     * This unboxes color, so call it only after hasCustomColor returns true; otherwise it throws a
     * NullPointerException.
     */
    int getColor() {
        return color;
    }
}
