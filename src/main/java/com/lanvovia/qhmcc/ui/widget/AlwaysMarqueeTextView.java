/*
 * A TextView that always reports itself focused, so a marquee ellipsize setting keeps scrolling
 * even while another view holds the real focus.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
    }

    @Override
    public boolean isFocused() {
        // Ignores the actual focus state entirely.
        return true;
    }
}
