/*
 * Number and text helpers that read the application's resources: rounding to two places, display
 * density and width, and resizing or recolouring every regex match in a text.
 */
package com.lanvovia.qhmcc.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.lanvovia.qhmcc.MainApplication;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberFormatUtil {

    /** 保留两位小数 */
    public static double format(double value) {
        // BigDecimal(double) keeps the double's exact binary value, which is then rounded half up:
        // 3.14159 gives 3.14 and 1.126 gives 1.13.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float getDensity() {
        return MainApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return MainApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 文字中与 regex 匹配的部分用 sizeRes 的字号显示，color 不为 -1 时也用该颜色
     */
    public static CharSequence highlightMatches(String text, String regex, int sizeRes, int color) {
        SpannableString span = new SpannableString(text);
        // The dimension is converted to whole pixels once and shared by every match.
        int size = MainApplication.getInstance().getResources().getDimensionPixelSize(sizeRes);
        Matcher m = Pattern.compile(regex).matcher(text);
        // Each match gets its own spans, covering exactly the characters from start to end of that
        // match.
        while (m.find()) {
            span.setSpan(new AbsoluteSizeSpan(size), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // -1 is also the int value of opaque white, so white can't be applied this way; any
            // other colour int is set as the foreground.
            if (color != -1) {
                span.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
