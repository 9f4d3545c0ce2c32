/*
 * Water-level view. A vertical water container sits at the bottom of this frame, with the wave on
 * top and a solid body below it. onMeasure sets the container's height to the given percent of the
 * available height.
 */
package com.lanvovia.qhmcc.ui.activity.flow.wave;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 水位图：水面（Wave）下是水体，水位高度为进度的百分比
 */
public class WaveView extends FrameLayout {

    private final LinearLayout water;
    private final View body;
    private int progress;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        water = new LinearLayout(context);
        water.setOrientation(LinearLayout.VERTICAL);
        int front = Color.rgb(0x41, 0x97, 0xe7);
        Wave wave = new Wave(context, null);
        wave.configure(2, 2, 2);
        wave.setFirstColor(front);
        wave.setSecondColor(Color.rgb(0x8c, 0xc2, 0xf2));
        wave.applyColors();
        water.addView(wave);
        body = new View(context);
        body.setBackgroundColor(front);
        // A height of 0 with weight 1 makes the body fill whatever height is left below the wave.
        water.addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // The container's height of 0 is only a starting value; onMeasure replaces it on every
        // pass.
        addView(water, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    /** 水位，0 到 100 */
    public void setProgress(int progress) {
        // Clamps out-of-range input: -5 becomes 0 and 130 becomes 100. requestLayout then reruns
        // onMeasure with the new level.
        this.progress = Math.max(0, Math.min(100, progress));
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Asks for another layout so the water height is recomputed against the new size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The multiplication comes before the division to keep precision: a height of 400 at
        // progress 35 gives 14000 / 100 = 140 px. Dividing first would give 0.
        water.getLayoutParams().height = height * progress / 100;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
