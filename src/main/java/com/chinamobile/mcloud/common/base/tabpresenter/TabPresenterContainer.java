/*
 * A plain FrameLayout with only the two-argument constructor, so it can be inflated from a layout
 * file.
 */
package com.chinamobile.mcloud.common.base.tabpresenter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where TabPresenterManager shows the view of the current tab. */
public class TabPresenterContainer extends FrameLayout {
    public TabPresenterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
