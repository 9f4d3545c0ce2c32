/*
 * Custom view that draws a thin dashed line, vertical or horizontal, in a colour taken from its
 * XML attributes.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.qhmcc.R;

public class DottedLine extends View {
	private int style;// 0：竖线 1：横向

	private int paintColor;

	public DottedLine(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DottedLine);
		// Style comes from styleable index 1 and colour from index 0, defaulting to vertical and
		// black; any style other than 0 or 1 falls back to vertical.
		style = typedArray.getInteger(1, 0);
		if (style != 0 && style != 1) {
			style = 0;
		}
		paintColor = typedArray.getColor(0, Color.parseColor("#000000"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(paintColor);

		Path path = new Path();
		if (style == 0) {
			path.moveTo(0, 0);
			// The path runs a fixed 2000 pixels from the origin, so the view's own bounds cut the
			// line to the view's length.
			path.lineTo(0, 2000);
		} else {
			path.moveTo(0, 0);
			path.lineTo(2000, 0);
		}

		// Dash pattern of 2 on and 2 off, starting 1 pixel into the pattern.
		paint.setPathEffect(new DashPathEffect(new float[] { 2, 2, 2, 2 }, 1));

		canvas.drawPath(path, paint);

	}
}
