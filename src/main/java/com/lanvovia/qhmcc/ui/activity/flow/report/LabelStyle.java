/*
 * One chart label's text together with its own anti-aliased paint.
 */
package com.lanvovia.qhmcc.ui.activity.flow.report;

import android.graphics.Paint;

/**
 * 柱状图的一个文字标签及其画笔
 */
class LabelStyle {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    LabelStyle(String text) {
        this.text = text;
    }

    String getText() {
        return text;
    }
}
