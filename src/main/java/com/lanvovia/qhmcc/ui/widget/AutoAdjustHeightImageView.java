/*
 * Measures an image view at the width its parent offers and derives the height from the drawable's
 * aspect ratio.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView as wide as its parent gives it and as high as its image's aspect ratio asks
 * (the Home floors' pictures).
 */
public class AutoAdjustHeightImageView extends AppCompatImageView {

    public AutoAdjustHeightImageView(Context context) {
        super(context);
    }

    public AutoAdjustHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // With no drawable or a non-positive intrinsic size, ImageView's normal measuring applies,
        // which also keeps the division below from dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Multiplies before dividing in integers: width 1080 with a 750 x 300 image gives 1080 *
        // 300 / 750 = 432. The spec's size is used whatever its mode.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
