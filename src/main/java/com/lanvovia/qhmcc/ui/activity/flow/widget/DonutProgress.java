/*
 * Donut progress view. It draws a full light-gray ring, then a blue arc for the progress starting
 * at the top, with the text centred inside. Both setters clamp or store their value and redraw.
 */
package com.lanvovia.qhmcc.ui.activity.flow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：灰色底环上画出进度的弧，中间是文字
 */
public class DonutProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private String text = "";

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 12 dp, converted to pixels with the screen density.
        ringPaint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is 18 sp, so it follows the user's font scale.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke straddles the oval, half on each side. Insetting by the whole width keeps the
        // stroke inside the view, with a margin of half a stroke.
        float inset = ringPaint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // One paint serves both arcs, so its color is set before each draw.
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x41, 0x97, 0xe7));
        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps 3.6 degrees per percent
        // clockwise: 25% sweeps 90 degrees, to 3 o'clock.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ringPaint);
        // The ascent is negative and the descent positive. Subtracting their average from the
        // centre moves the baseline so the glyphs sit vertically centred.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
