/*
 * An AutoCompleteTextView whose three constructors each end by calling initFont, so setup placed
 * there runs however the view is created.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewEx extends AutoCompleteTextView {

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public AutoCompleteTextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont();
    }

    public AutoCompleteTextViewEx(Context context) {
        super(context);
        initFont();
    }

    /**
     * The body is empty, so the widget behaves as a plain AutoCompleteTextView.
     */
    private void initFont() {
    }
}
