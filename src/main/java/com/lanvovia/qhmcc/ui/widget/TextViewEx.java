/*
 * A TextView whose three constructors each run the superclass constructor and then call initFont,
 * whose body is empty.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewEx extends TextView {
    public TextViewEx(Context context) {
        super(context);

        initFont();
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFont();
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initFont();
    }

    /**
     * Runs after super() in every constructor, so anything placed here sees the attributes
     * TextView has already applied.
     */
    private void initFont() {
    }
}
