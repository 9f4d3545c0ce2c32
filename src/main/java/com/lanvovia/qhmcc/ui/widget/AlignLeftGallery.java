/*
 * Gallery subclass that adds only the XML-inflation constructor, so it can be declared in layouts.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 横向滑动的业务画廊
 */
public class AlignLeftGallery extends Gallery {

    public AlignLeftGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
