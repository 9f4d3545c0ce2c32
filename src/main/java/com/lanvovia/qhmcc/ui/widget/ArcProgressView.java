/*
 * Draws a progress gauge as two arcs on one oval, with a caption centred under the arc's opening.
 * First a light grey 240-degree track is drawn, then an orange arc over it whose sweep is
 * proportional to the progress. setProgress clamps the value, and both setters redraw the view.
 * The stroke width sets the oval's inset and the caption's baseline.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 240 度的圆弧进度，弧下写着零点的说明文字
 */
public class ArcProgressView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private String zeroText = "";

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Ten dp converted to pixels by screen density (30 px at density 3); onDraw also uses this
        // width as the oval's inset and the text margin.
        arcPaint.setStrokeWidth(10 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
    }

    /** 进度，0 到 100 */
    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setZero_pper_cent(String text) {
        this.zeroText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke, which is centred on the oval's edge,
        // inside the view.
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        arcPaint.setColor(Color.LTGRAY);
        // Canvas angles run clockwise from three o'clock, so 150 to 390 degrees sweeps over the
        // top and leaves a 120-degree gap at the bottom for the text.
        canvas.drawArc(oval, 150, 240, false, arcPaint);
        arcPaint.setColor(Color.rgb(0xf2, 0x8c, 0x28));
        // 2.4 degrees per percent: 50 gives 120 degrees and 100 covers the whole 240-degree track.
        canvas.drawArc(oval, 150, progress * 2.4f, false, arcPaint);
        canvas.drawText(zeroText, getWidth() / 2f, getHeight() - inset, textPaint);
    }
}
