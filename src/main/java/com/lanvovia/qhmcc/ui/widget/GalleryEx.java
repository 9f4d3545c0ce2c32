/*
 * Horizontal gallery that adds nothing to Gallery; it is a distinct type to use in layouts.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 流量管家推荐业务的横向画廊
 */
public class GalleryEx extends Gallery {

    public GalleryEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
