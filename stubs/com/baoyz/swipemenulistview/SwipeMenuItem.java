/*
 * Stand-in for a SwipeMenuListView menu button (com.baoyz.swipemenulistview, not served), under the
 * obfuscated names the code calls (real names in the comments).
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    final Context context;
    Drawable background;
    int width;
    String title;
    int titleSize = 14;
    int titleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** setBackground. */
    public void a(Drawable background) {
        this.background = background;
    }

    /** setWidth in px. */
    public void c(int width) {
        this.width = width;
    }

    /** setTitle. */
    public void a(String title) {
        this.title = title;
    }

    /** setTitleSize in sp. */
    public void a(int titleSize) {
        this.titleSize = titleSize;
    }

    /** setTitleColor. */
    public void b(int titleColor) {
        this.titleColor = titleColor;
    }
}
