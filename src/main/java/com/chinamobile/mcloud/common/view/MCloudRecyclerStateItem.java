/*
 * A base row whose tvText and ivCircle are left for subclasses to assign, since this class only
 * calls the superclass constructor.
 */
package com.chinamobile.mcloud.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of MCloudRecyclerView that shows a state: its text and a progress circle. */
public class MCloudRecyclerStateItem extends LinearLayout {
    protected TextView tvText;
    protected ImageView ivCircle;

    public MCloudRecyclerStateItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextValue(String text) {
        // Until a subclass assigns tvText, text set here is dropped.
        if (tvText != null) {
            tvText.setText(text);
        }
    }
}
