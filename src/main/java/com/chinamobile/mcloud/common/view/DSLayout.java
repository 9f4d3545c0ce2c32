/*
 * Builds a vertical box in code, with a spinner, a description and a tip, and centres it in the
 * layout. It starts in STATE_MESSAGE with the spinner hidden. setState, desc and tips return this,
 * so calls chain. Child views declared in the layout XML sit beside this centred box.
 */
package com.chinamobile.mcloud.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The state of a screen whose data is loading or failed: a description, a smaller tip and, while
 * loading (STATE_LOADING), a spinner. The layout adds its own views, such as a retry button.
 */
public class DSLayout extends RelativeLayout {
    public static final int STATE_MESSAGE = 16;
    public static final int STATE_LOADING = 18;

    private final ProgressBar progress;
    private final TextView descText;
    private final TextView tipsText;

    public DSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(context);
        descText = new TextView(context);
        tipsText = new TextView(context);
        box.addView(progress);
        box.addView(descText);
        box.addView(tipsText);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(box, params);
        // Starting in the message state means no spinner shows until a caller asks for loading.
        setState(STATE_MESSAGE);
    }

    public DSLayout setState(int state) {
        // Only STATE_LOADING shows the spinner. STATE_MESSAGE and any other value hide it, and
        // both texts stay as they were.
        progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        return this;
    }

    public DSLayout desc(String text) {
        descText.setText(text);
        return this;
    }

    public DSLayout tips(String text) {
        tipsText.setText(text);
        return this;
    }
}
