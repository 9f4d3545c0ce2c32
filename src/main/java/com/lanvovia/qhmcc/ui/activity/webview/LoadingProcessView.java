/*
 * Draws a flat horizontal progress bar: a grey rectangle across processWidth, with a coloured
 * rectangle over it whose length follows precent. setProgress() and setProgressSize() only store
 * values and never redraw, so a caller must invalidate the view to see a change.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanvovia.qhmcc.config.DisplayConfig;

/**
 * 加载进度条
 */
public class LoadingProcessView extends View {

	private int precent; // 进度值 0~100
	private boolean isShow; // 是否显示

	private final float STATRTX = 0; // 起点x坐标
	private final float STATRTY = 0; // 起点y坐标
	private final int PERCENT = 100; // 百分比
	private final int PROGRESS_COLOR = 0xff52b3cc; // 进度条颜色
	private final int PROCESS_BACKGROUD = 0xffbdbdbd; // 进度条背景颜色
	private int processWidth = DisplayConfig.screenWidth; // 进度条长度
	private int processHeight = 20; // 进度条高度

	private Paint paint;

	public LoadingProcessView(Context context) {
		super(context);
	}

	public LoadingProcessView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LoadingProcessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean getIsShow() {
		return this.isShow;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Created on the first draw and reused afterwards, so no Paint is allocated on later
		// draws.
		if (paint == null) {
			paint = new Paint(); // 创建一个画笔
		}

		paint.setColor(PROCESS_BACKGROUD); // 设置背景颜色
		canvas.drawRect(STATRTX, STATRTY, processWidth,
				processHeight * DisplayConfig.density, paint); // 长方形

		paint.setColor(PROGRESS_COLOR); // 设置进度条颜色
		// Integer arithmetic: precent 45 on width 1080 ends at 45 × 1080 / 100 = 486 pixels.
		// Multiplying before dividing keeps the fraction.
		canvas.drawRect(STATRTX, STATRTY, precent * processWidth / PERCENT,
				processHeight * DisplayConfig.density, paint); // 长方形
	}

	/**
	 * 设置进度和是否显示进度条
	 * 
	 * @param precent
	 *            进度
	 * @param isShow
	 *            是否显示
	 */
	public void setProgress(int precent, boolean isShow) {
		this.precent = precent;
		this.isShow = isShow;
	}

	/**
	 * 设置进度条长度
	 * 
	 * @param width
	 */
	public void setProgressSize(int width) {
		this.processWidth = width;
	}

}
