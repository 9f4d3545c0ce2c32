/*
 * Draws two filled sine-wave shapes, a back one and a front one, that share one amplitude and
 * frequency but start at different phases. configure picks a width ratio, amplitude and speed from
 * levels 1 to 3 and sets the view height to twice the amplitude. updateGeometry later turns the
 * width ratio into a frequency, once the window gains focus and the view has a width. Each
 * updatePaths call advances both phases and rebuilds both paths, and onDraw paints them. A
 * WaveRefreshRunnable is posted whenever window visibility changes to anything other than GONE.
 */
package com.lanvovia.qhmcc.ui.activity.flow.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.qhmcc.R;

/**
 * 支持两层波浪的View
 */
class Wave extends View {

  /**
   * 级别1对应的波长与View宽度之比
   */
  private final float widthLevel1 = 1.5f;
  
  /**
   * 级别2对应的波长与View宽度之比
   */
  private final float widthLevel2 = 1f;
  /**
   * Level 3 gives a wavelength of half the view width, so two full waves fit across it.
   */
  private final float widthLevel3 = 0.5f;

  /**
   * Amplitudes are used directly as path y offsets, so a curve spans 0 to twice this value.
   */
  private final int amplitudeLevel1 = 16;
  private final int amplitudeLevel2 = 8;
  private final int amplitudeLevel3 = 5;

  /**
   * Radians added to each phase per updatePaths call; at level 1 a full cycle takes about 2π /
   * 0.13 ≈ 48 calls.
   */
  private final float speedLevel1 = 0.13f;
  private final float speedLevel2 = 0.08f;
  private final float speedLevel3 = 0.05f;

  /**
   * 保存第二层波的位移量和波动的震幅
   */
  private float phase2;
  private int amplitude;

  /**
   * 保存波动的频率
   */
  private double waveFrequency;

  /**
   * Set by configure and multiplied by the view width in updateGeometry to get waveWidth.
   */
  private float widthRatio;
  private float waveWidth;
  private float phaseSpeed;
  /**
   * Sampling runs 20 past the right edge, so the last stepSize sample reaches or passes the edge.
   */
  private float maxX;
  /**
   * left, right and bottom come from getLeft, getRight and getBottom, so they are positions in the
   * parent.
   */
  private int right;
  private int left;
  private int bottom;
  private int firstColor;
  private int secondColor;

  public final int frontAlpha = 255;
  public final int backAlpha = 255;

  /**
   * Horizontal distance between the points joined by lineTo; a larger value gives a coarser curve.
   */
  private final float stepSize = 20;
  private final double twoPi = 6.283185307179586D;
  private Path frontPath;
  private Path backPath;
  private Paint frontPaint;
  private Paint backPaint;
  private float phase1;

  public Wave(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.waveStyle);
  }

  public Wave(Context paramContext, AttributeSet attrs, int defStyleAttr) {
    super(paramContext, attrs, defStyleAttr);
    this.frontPath = new Path();
    this.backPath = new Path();
    this.frontPaint = new Paint();
    this.backPaint = new Paint();
    
    // 初始化第一层波的相位
    this.phase1 = 0.0F;
  }

  /**
   * Any level other than 1 to 3 returns 0.
   */
  private float levelToWidthRatio(int level) {
    switch(level)
    {
    default:
      return 0.0F;
    case 1:
        return widthLevel1;
    case 2:
    	return widthLevel2;
    case 3:
    	return widthLevel3;
    }
  }


  /**
   * 根据级别获取波动的震幅
   * @param level 级别
   */
  private int levelToAmplitude(int level)
  {
    switch(level)
    {
    default:
      return 0;
    case 1:
        return amplitudeLevel1;
    case 2:
    	return amplitudeLevel2;
    case 3:
    	return amplitudeLevel3;
    }
  }

  /**
   * 更新波浪的坐标
   */
  final void updatePaths()
  {
    // Both paths are cleared first, so each frame's points replace the previous ones instead of
    // adding to them.
    this.frontPath.reset();
    this.backPath.reset();
    // Phases move before the points are built, so each call shifts both waves by phaseSpeed.
    advancePhase();

    // The path starts at (left, bottom) and ends at (right, bottom), so the fill covers the area
    // between the curve and that bottom line.
    frontPath.moveTo(left, bottom);
    float curX = 0;
    
    while (curX <= maxX) {
    	// Example: width 1000 with level 2 gives waveWidth 1000 and frequency ≈ 0.00628; at curX
    	// 250 with phase 0, sin(π/2) = 1, so with amplitude 8 the y value is 16.
    	double rate = waveFrequency * curX + phase1;
    	float curY = (float) (amplitude * Math.sin(rate) + amplitude);
      frontPath.lineTo(curX, curY);
      curX += stepSize;
    }
    frontPath.lineTo(right, bottom);

    backPath.moveTo(left, bottom);
    curX = 0;
    while (curX <= maxX) {
    	double rate = waveFrequency * curX + phase2;
    	float curY = (float) (amplitude * Math.sin(rate) + amplitude);
      backPath.lineTo(curX, curY);
      curX += stepSize;
    }
    backPath.lineTo(right, bottom);
  }

  private float levelToSpeed(int level)
  {
    switch(level)
    {
    default:
      return 0.0F;
    case 1:
      return speedLevel1;
    case 2:
     return speedLevel2;
    case 3:
     return speedLevel3;
    }
  }

  /**
   * 更新view的坐标位置
   */
  private void updateGeometry()
  {
    // Before layout the width is 0; returning keeps waveWidth at 0, so onWindowFocusChanged tries
    // again on the next focus gain.
    if (getWidth() == 0) return;
    waveWidth = widthRatio * getWidth();
    left = getLeft();
    right = getRight();
    bottom = getBottom();
    maxX = (20F + right);
    waveFrequency = (twoPi / waveWidth);
  }

  /**
   * @description 更新两层波浪的位移量
   */
  private void advancePhase() {
    // A phase resets to 0 only after it exceeds the largest finite float; otherwise it keeps
    // growing by phaseSpeed.
    if (phase2 > 3.4028235E+038F)
      phase2 = 0.0F;
    else
      phase2 += phaseSpeed;
    if (phase1 > 3.4028235E+038F)
      phase1 = 0.0F;
    else
      phase1 += phaseSpeed;
  }

  /**
   * 刷新波浪的坐标
   */
  private WaveRefreshRunnable refreshRunnable;

  public Paint getFrontPaint()
  {
    return frontPaint;
  }

  public void setFirstColor(int paramInt)
  {
    firstColor = paramInt;
  }

  /**
   * 配置波浪的参数
   * @param levelSize 波浪的宽度
   * @param levelAmplitude 波浪的震幅
   * @param levelSpeed 波浪的动画速度
   */
  public void configure(int levelSize, int levelAmplitude, int levelSpeed) {
    widthRatio = levelToWidthRatio(levelSize);
    amplitude = levelToAmplitude(levelAmplitude);
    phaseSpeed = levelToSpeed(levelSpeed);
    // 设置第二层波和第一层波的相应位移0.4f
    this.phase2 = 0.4F * amplitude;
    // -1 is MATCH_PARENT; a height of 2 × amplitude matches the 0 to 2A range of the curve.
    setLayoutParams(new ViewGroup.LayoutParams(-1, 2 * amplitude));
  }

  public Paint getBackPaint()
  {
    return backPaint;
  }


  /**
   * 设置第二层波的颜色
   * @param paramInt 颜色值
   */
  public void setSecondColor(int paramInt) {
    secondColor = paramInt;
  }

  /**
   * 设置两层波浪画笔的颜色和透明度
   */
  public void applyColors()
  {
    // applyColors must run after setFirstColor and setSecondColor to pick up their values; the
    // alpha is set after setColor because setColor also replaces the alpha.
    frontPaint.setColor(firstColor);
    frontPaint.setAlpha(frontAlpha);
    frontPaint.setStyle(Paint.Style.FILL);
    frontPaint.setAntiAlias(true);
    backPaint.setColor(secondColor);
    backPaint.setAlpha(backAlpha);
    backPaint.setStyle(Paint.Style.FILL);
    backPaint.setAntiAlias(true);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
  }


  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // The back path is drawn first, so the front wave covers it where they overlap.
    paramCanvas.drawPath(backPath, backPaint);
    paramCanvas.drawPath(frontPath, frontPaint);
  }


  @Override
  public void onWindowFocusChanged(boolean paramBoolean)
  {
    super.onWindowFocusChanged(paramBoolean);
    // Geometry is computed only while waveWidth is still 0, so later focus changes leave it alone.
    if ((paramBoolean) && (waveWidth == 0.0F))
      updateGeometry();
  }

  @Override
  protected void onWindowVisibilityChanged(int paramInt)
  {
    super.onWindowVisibilityChanged(paramInt);
    // 8 is View.GONE, which stops the refresh; any other value removes the queued runnable before
    // posting a new one, so at most one is posted per view.
    if (8 == paramInt) {
      removeCallbacks(refreshRunnable);
    }
    else {
      removeCallbacks(refreshRunnable);
      refreshRunnable = new WaveRefreshRunnable(this);
      post(refreshRunnable);
    }
  }
}
