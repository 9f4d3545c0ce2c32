/*
 * Draws a gauge: an open background arc from 135°, a sweep-gradient progress arc over part of it,
 * an optional tick dial, two full rings, and centred text lines for a title, a value, a unit, a
 * second value and a coloured label badge. Constructors read XML attributes when given, then
 * initPaints builds the geometry and paints once, and onMeasure reports a fixed square size from
 * that same geometry. setCurrentValues clamps the value and animates currentAngle from the angle
 * now shown. onDraw invalidates itself on every frame, so each animated angle is picked up. Text
 * values are pushed in as strings and are drawn apart from the numeric progress.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.lanvovia.qhmcc.R;

public class ColorArcProgressBar extends View {

    /**
     * Pixel diameter of the arc; initPaints replaces this default with a value derived from the
     * screen width.
     */
    private int diameter = 500;
    private float startAngle = 135;
    private float sweepAngle = 270;
    /**
     * Degrees of progress arc drawn from startAngle; written only by the animator's update
     * listener and read by onDraw and setCurrentValues.
     */
    private float currentAngle = 0;
    /**
     * Four stops with no positions, so SweepGradient spreads them evenly round the full circle;
     * repeating the last colour makes the final third of the circle one colour.
     */
    private int[] gradientColors = {Color.GREEN, Color.YELLOW, Color.RED, Color.RED};
    private float maxValue = 60;
    private float currentValue = 0;
    /** 每单位数值对应的角度 */
    private float angleRatio;
    private RectF arcRect;
    private Paint bgArcPaint, progressPaint;
    private Paint titlePaint, valuePaint,unitPaint,tickPaint,givePaint,dividerPaint,labelPaint;
    private SweepGradient sweepGradient;
    private Matrix gradientMatrix;
    private RectF outerRingRect;
    private RectF innerRingRect;

    private Paint outerRingPaint;
    private Paint innerRingPaint;
    private float bgArcWidth = dpToPx(2);
    private float progressWidth = dpToPx(10);
    private float textSize = dpToPx(15),hintSize = dpToPx(11);
    private String title;
    private String unit;
    private float smallTextSize = dpToPx(13);
    private boolean needTitle;
    private boolean needUnit;
    private boolean needValue;
    private boolean needDial;
    private int animDuration = 1000;
    private float lastAngle;

    private float tickLength = dpToPx(13), shortTickLength = dpToPx(5);
    private PaintFlagsDrawFilter drawFilter;

    private final int padding = dpToPx(8);
    private String valueColor = "#d9e06d";
    private String titleColor = "#ffffff";
    private String majorTickColor = "#111111";
    private String minorTickColor = "#111111";
    private String progressColor = "#2aacf8";

    private String giveValueColor = "#00F0FF";
    private String surplusFlowValue;
    private String giveFlowValue;
    private String label;
    private int indicatorColor;

    private boolean enabled = true;

    private float centerX;
    private float centerY;

    private ValueAnimator animator;


    /**
     * Without attributes initAttributes is skipped: the need flags stay false, indicatorColor
     * stays 0 (fully transparent) and angleRatio stays 0 until setMaxValues is called.
     */
    public ColorArcProgressBar(Context context) {
        super(context, null);
        initPaints();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(context, attrs);
        initPaints();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initPaints();
    }

    /**
     * Runs before initPaints, so the widths and gradient colours read here are what the geometry
     * and paints are built from. The second and third front colours and the indicator colour fall
     * back to the first, which itself defaults to green.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorArcProgressBar);

        int orangeColor = a.getColor(R.styleable.ColorArcProgressBar_front_color1,
                Color.GREEN);
        int colorGreen = a.getColor(R.styleable.ColorArcProgressBar_front_color2, orangeColor);
        int colorRed = a.getColor(R.styleable.ColorArcProgressBar_front_color3, orangeColor);
        indicatorColor = a.getColor(R.styleable.ColorArcProgressBar_indicatorColor,
                orangeColor);
        gradientColors = new int[]{orangeColor, colorGreen, colorRed, colorRed};

        // The total angle attribute is read as a whole number of degrees.
        sweepAngle = a.getInteger(R.styleable.ColorArcProgressBar_total_engle, 270);
        bgArcWidth = a.getDimension(R.styleable.ColorArcProgressBar_back_width, dpToPx(2));
        progressWidth = a.getDimension(R.styleable.ColorArcProgressBar_front_width,
                dpToPx(10));
        needTitle = a.getBoolean(R.styleable.ColorArcProgressBar_is_need_title, false);
        needValue = a.getBoolean(R.styleable.ColorArcProgressBar_is_need_content, false);
        needUnit = a.getBoolean(R.styleable.ColorArcProgressBar_is_need_unit, false);
        needDial = a.getBoolean(R.styleable.ColorArcProgressBar_is_need_dial, false);
        unit = a.getString(R.styleable.ColorArcProgressBar_string_unit);
        label = a.getString(R.styleable.ColorArcProgressBar_string_label);
        title = a.getString(R.styleable.ColorArcProgressBar_string_title);
        currentValue = a.getFloat(R.styleable.ColorArcProgressBar_current_value, 0);
        maxValue = a.getFloat(R.styleable.ColorArcProgressBar_max_value, 60);
        // setMaxValues must come first, because the target angle that setCurrentValues animates to
        // uses the angleRatio it computes; this also starts the first animation from angle 0.
        setMaxValues(maxValue);
        setCurrentValues(currentValue);
        a.recycle();
    }

    /**
     * Ignores the parent's measure specs and always reports a square: the diameter plus one
     * progress stroke width, plus a tick band and padding on each side. With diameter 310,
     * tickLength 36, progressWidth 28 and padding 22 px this is 72+28+310+44 = 454 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) ( tickLength * 2 + progressWidth + diameter + padding * 2 );
        int height = (int) ( tickLength * 2+ progressWidth + diameter + padding * 2 ) ;
        setMeasuredDimension(width, height);
    }

    private void initPaints() {
        // getScreenWidth already returns width/1.8, so a 1080 px screen gives 600, then 600*3/5.8
        // = 310.3, truncated to 310 px.
        diameter = (int)(getScreenWidth() * 3 / 5.8);
        arcRect = new RectF();
        // The arc rect is inset by the tick band, half the progress stroke and the padding. The
        // stroke, drawn centred on the rect edge, and the ticks outside it then stay inside the
        // measured bounds.
        arcRect.top = tickLength + progressWidth / 2 + padding;
        arcRect.left = tickLength + progressWidth / 2 + padding;
        arcRect.right = tickLength + progressWidth / 2 + padding + diameter;
        arcRect.bottom = tickLength + progressWidth / 2 + padding + diameter;

        // Both rings share the arc's centre: outerRingRect is 8 dp larger on every side and
        // innerRingRect 10 dp larger.
        outerRingRect = new RectF();
        outerRingRect.top = tickLength + progressWidth / 2 + padding - dpToPx(8);
        outerRingRect.left = tickLength + progressWidth / 2 + padding - dpToPx(8);
        outerRingRect.right = tickLength + progressWidth / 2 + dpToPx(8) + padding + diameter;
        outerRingRect.bottom = tickLength + progressWidth / 2 + dpToPx(8) + padding + diameter;

        innerRingRect = new RectF();
        innerRingRect.top = tickLength + progressWidth / 2 + padding - dpToPx(10);
        innerRingRect.left = tickLength + progressWidth / 2 + padding - dpToPx(10);
        innerRingRect.right = tickLength + progressWidth / 2 + dpToPx(10) + padding + diameter;
        innerRingRect.bottom = tickLength + progressWidth / 2 + dpToPx(10) + padding + diameter;

        // The centre is half the size onMeasure reports, so ticks and the gradient turn about the
        // arc's centre.
        centerX = (tickLength * 2 + progressWidth + diameter + padding * 2) / 2;
        centerY = (tickLength * 2+ progressWidth + diameter + padding * 2 ) / 2;

        tickPaint = new Paint();
        tickPaint.setColor(Color.parseColor(majorTickColor));

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(true);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setColor(Color.parseColor(progressColor));
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);


        innerRingPaint= new Paint();
        innerRingPaint.setAntiAlias(true);
        innerRingPaint.setStyle(Paint.Style.STROKE);
        innerRingPaint.setStrokeWidth(dpToPx(2));
        innerRingPaint.setColor(Color.parseColor("#ffffff"));
        innerRingPaint.setStrokeCap(Paint.Cap.ROUND);

        outerRingPaint = new Paint();
        outerRingPaint.setAntiAlias(true);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(dpToPx(2));
        outerRingPaint.setColor(Color.parseColor("#64c1f1"));
        outerRingPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(Color.GREEN);


        titlePaint = new Paint();
        titlePaint.setTextSize(hintSize);
        titlePaint.setColor(Color.parseColor(titleColor));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint();
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(Color.parseColor(valueColor));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        dividerPaint = new Paint();
        dividerPaint.setTextSize(smallTextSize);
        dividerPaint.setColor(Color.parseColor(titleColor));
        dividerPaint.setTextAlign(Paint.Align.CENTER);

        unitPaint = new Paint();
        unitPaint.setTextSize(hintSize);
        unitPaint.setColor(Color.parseColor(titleColor));
        unitPaint.setTextAlign(Paint.Align.CENTER);

        //“赠送的流量”
        givePaint = new Paint();
        givePaint.setTextSize(textSize);
        givePaint.setColor(Color.parseColor(giveValueColor));
        givePaint.setTextAlign(Paint.Align.CENTER);
        //label
        labelPaint = new Paint();
        labelPaint.setTextSize(hintSize);
        labelPaint.setColor(Color.parseColor("#0088DC"));
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Clears no flags and sets anti-aliasing and bitmap filtering for everything drawn on the
        // canvas in onDraw.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Built once around the centre computed above; onDraw only rotates it through its local
        // matrix.
        sweepGradient = new SweepGradient(centerX, centerY,  gradientColors, null);
        gradientMatrix = new Matrix();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);

        // Forty 9° steps make a full turn, so the canvas is back at its first rotation before the
        // arcs are drawn. Each tick is drawn straight up from the centre and the canvas then turns
        // clockwise. Steps 16 to 24 (144° to 216° from the top) only rotate, which leaves the
        // bottom gap. Steps 15 and 25 fall at the two ends of the default 135°/270° arc.
        if(needDial) {
            // 每格9度，底部缺口处只旋转不画刻度
            for (int i = 0; i < 40; i++) {
                if ((i > 15) && (i < 25)) {
                    canvas.rotate(9, centerX, centerY);
                } else {
                    // Every fifth step draws a major tick across the whole tickLength band,
                    // outward from the stroke's outer edge plus padding; minor ticks are
                    // shortTickLength long, centred in that band.
                    if ( i % 5 == 0) {
                        tickPaint.setStrokeWidth(dpToPx(2));
                        tickPaint.setColor(Color.parseColor(majorTickColor));
                        canvas.drawLine(centerX, centerY - diameter / 2 - progressWidth / 2 - padding, centerX, centerY - diameter / 2  - progressWidth / 2- padding - tickLength, tickPaint);
                    } else {
                        tickPaint.setStrokeWidth(dpToPx(1.4f));
                        tickPaint.setColor(Color.parseColor(minorTickColor));
                        canvas.drawLine(centerX, centerY - diameter / 2  - progressWidth / 2- padding - (tickLength - shortTickLength) / 2, centerX, centerY - diameter / 2  - progressWidth / 2- padding - (tickLength - shortTickLength) / 2 - shortTickLength, tickPaint);
                    }
                    canvas.rotate(9, centerX, centerY);
                }
            }
        }

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgArcPaint);
        canvas.drawArc(innerRingRect, 0, 360, false, innerRingPaint);
        canvas.drawArc(outerRingRect, 0, 360 , false, outerRingPaint);

        // SweepGradient starts at 0° (3 o'clock). Rotating it 130° puts its seam 5° before the
        // 135° start, inside the bottom gap, so the arc shows the stops in order from its start.
        gradientMatrix.setRotate(130,centerX,centerY);
        sweepGradient.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(sweepGradient);
        // The sweep is currentAngle, so progress grows clockwise from the same start as the
        // background arc.
        canvas.drawArc(arcRect, startAngle, currentAngle, false, progressPaint);

        if (needTitle) {
            // textSize*3/3 is just textSize, so the title baseline sits textSize plus 16 dp above
            // the centre.
            canvas.drawText(title, centerX,
                    centerY - textSize * 3 / 3 - dpToPx(16), titlePaint);
        }

        if (needValue) {
            // When maxValue is 0, a fixed placeholder is shown in place of the supplied value
            // string.
            if (maxValue == 0) {
                canvas.drawText("***MB", centerX,
                        centerY + textSize / 3 - dpToPx(15), valuePaint);
            }else{
                if (TextUtils.isEmpty(surplusFlowValue)){
                    // The placeholder is written back into the field, so it stays until
                    // setSurplusFlowValue sets a new value.
                    surplusFlowValue = "－－";
                }
                canvas.drawText(surplusFlowValue, centerX,
                        centerY + textSize / 3 - dpToPx(15), valuePaint);
            }
        }

        // Horizontal divider 98 dp wide, 3 dp above the centre; dividerPaint has no stroke width
        // set, so it draws as a hairline.
        canvas.drawLine(centerX - dpToPx(49), centerY - dpToPx(3), centerX + dpToPx(49), centerY - dpToPx(3),dividerPaint);

        if (needUnit) {
            canvas.drawText(unit, centerX,
                    centerY + textSize * 2 / 3 + dpToPx(2), unitPaint);
        }

        // The second value line is drawn whatever the need flags are, with the same placeholder
        // rule as the first.
        if (TextUtils.isEmpty(giveFlowValue)){
            giveFlowValue = "－－";
        }
        canvas.drawText(giveFlowValue, centerX,
                centerY + textSize * 2 / 3 + dpToPx(22), givePaint);

        // Badge 44 dp wide and 18 dp tall, filled with indicatorColor; the label baseline at +40
        // dp sits 13 dp below its top.
        RectF rectF = new RectF(centerX - dpToPx(22), centerY + textSize * 2 / 3 + dpToPx(27),
                                centerX + dpToPx(22), centerY + textSize * 2 / 3 + dpToPx(45));
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(indicatorColor);
        canvas.drawRoundRect(rectF, 10, 10, mPaint);
        if (label != null) {
            canvas.drawText(label, centerX,
                    centerY + textSize * 2 / 3 + dpToPx(40), labelPaint);
        }

        // onDraw asks for another frame, so the view redraws all the time. This is how angles
        // written by the animator reach the screen, since the update listener itself does not
        // invalidate.
        invalidate();
    }

    /**
     * angleRatio is degrees per unit of value, e.g. a 270° sweep over a max of 60 gives 4.5. A max
     * of 0 makes the float division infinite, and setCurrentValues handles that by aiming at angle
     * 0. No redraw or new animation happens here.
     */
    public void setMaxValues(float v) {
        this.maxValue = v;
        angleRatio = sweepAngle / maxValue;
    }

    /**
     * Clamps to [0, maxValue], then animates from the angle drawn now (which may be mid-animation)
     * to value*angleRatio. With max 60, setting 20 animates to 90°.
     */
    public void setCurrentValues(float v) {
        if (v > maxValue) {
            v = maxValue;
        }
        if (v < 0) {
            v = 0;
        }
        this.currentValue = v;
        lastAngle = currentAngle;
        startAnimation(lastAngle, maxValue == 0 ? 0 : currentValue * angleRatio, animDuration);
    }

    public void setBgArcWidth(int bgArcWidth) {
        this.bgArcWidth = bgArcWidth;
    }


    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setHintSize(int hintSize) {
        this.hintSize = hintSize;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /**
     * @param diameter 直径，单位dp
     */
    public void setDiameter(int diameter) {
        this.diameter = dpToPx(diameter);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void setIsNeedTitle(boolean needTitle) {
        this.needTitle = needTitle;
    }

    private void setIsNeedUnit(boolean needUnit) {
        this.needUnit = needUnit;
    }


    private void setIsNeedDial(boolean needDial) {
        this.needDial = needDial;
    }

    /**
     * Each call builds and starts a new animator over the given angles. On each update the
     * listener stores the angle and works currentValue back out of it.
     */
    private void startAnimation(float start, float end, int animTime) {
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(animTime);
        animator.setTarget(currentAngle);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (Float) animation.getAnimatedValue();
                currentValue = currentAngle / angleRatio;
            }
        });
        animator.start();
    }

    /**
     * Rounds half away from zero: at density 2.75, 13 dp is 35.75 + 0.5 = 36.25, truncated to 36
     * px. Field initializers can call this because View's constructor has set the context before
     * they run.
     */
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * Returns the screen width divided by 1.8, not the full width; initPaints scales it further.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return (int)( metrics.widthPixels / 1.8 );
    }

    public void setSurplusFlowValue(String value){
        this.surplusFlowValue = value;
    }

    public void setGiveFlowValue(String giveFlowValue){
        this.giveFlowValue = giveFlowValue;
    }
}
