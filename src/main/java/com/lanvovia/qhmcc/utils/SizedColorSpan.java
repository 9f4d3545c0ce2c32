/*
 * Colors a span of text and, for a non-negative size, also sets its text size, converting sp to
 * pixels with the application's display metrics.
 */
package com.lanvovia.qhmcc.utils;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import com.lanvovia.qhmcc.MainApplication;

final class SizedColorSpan extends ForegroundColorSpan {

    final float textSize;

    SizedColorSpan(int color, float textSize) {
        super(color);
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // A size of -1 (or any negative value) keeps the paint's current text size
        if (textSize != -1 && textSize >= 0) {
            // With a display scaled density of 2, a size of 14 sp becomes 28 pixels.
            tp.setTextSize(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, textSize, MainApplication.getInstance()
                            .getResources()
                            .getDisplayMetrics()));
        }
        super.updateDrawState(tp);
    }
}
