/*
 * Grid view that measures as tall as all of its rows, so an enclosing scroll view does the
 * scrolling.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动视图里的宫格：按全部行的高度测量，不自己滚动
 */
public class MaxGridView extends GridView {

    public MaxGridView(Context context) {
        super(context);
    }

    public MaxGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets GridView lay out every row; shifting right by 2 keeps the
        // size within the 30 bits a MeasureSpec holds beside its mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
