/*
 * A clickable frame whose opacity follows its pressed state: half while pressed, full otherwise.
 */
package com.chinamobile.mcloud.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A title bar button: a frame that dims while it is pressed. */
public class TransFrameLayout extends FrameLayout {
    public TransFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable from the start, so touches set the pressed state, and with it the dimming,
        // even without a click listener.
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
