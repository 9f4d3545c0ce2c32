/*
 * A line chart drawn on a plain View. setDataSource stores a list of ChartEntry objects and
 * derives yScale from the largest value. onDraw maps each value to a y coordinate, optionally
 * fills the area under the line with a vertical gradient, then draws segments, dots, value texts
 * and a baseline. X positions are leftMargin plus xStep times the index, so the needed width grows
 * with the entry count; getActualWidth computes it. The inner LabelView reuses the same list,
 * paint and step to print each entry's label under its point.
 */
package com.lanvovia.qhmcc.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.utils.NumberFormatUtil;

import java.util.Iterator;
import java.util.List;

public class ChartBrokenView extends View {
    /**
     * These pixel sizes are computed once from the device density when the class loads. At density
     * 2, for example, the default height is 310 px.
     */
    private static final int DEFAULT_HEIGHT = Math.round(155 * NumberFormatUtil.getDensity());
    private static final int DEFAULT_RADIUS = Math.round(4 * NumberFormatUtil.getDensity());
    static final int DEFAULT_BOTTOMLABELPADDING = Math.round(20 * NumberFormatUtil
            .getDensity());
    private static final int DEFAULT_LEFTMARGIN = Math.round(30 * NumberFormatUtil
            .getDensity());
    private static final int DEFAULT_POINTCOLOR = Color.parseColor("#4197e7");
    private static final int DEFAULT_TEXTCOLOR = Color.parseColor("#929ca5");
    /**
     * Given in sp and converted to pixels in initParams.
     */
    private static final int DEFAULT_TEXTSIZE = 15;
    private static final int DEFAULT_TOPMARGIN = Math.round(20 * NumberFormatUtil.getDensity());
    /**
     * x轴每个点的间隔
     */
    private static final int DEFAULT_XSTEP = Math.round(80 * NumberFormatUtil.getDensity());
    /**
     * 视图宽度
     */
    private static final int DEFAULT_WIDTH = NumberFormatUtil.getScreenWidth();
    private int pointColor = DEFAULT_POINTCOLOR;
    private int txtColor = DEFAULT_TEXTCOLOR;
    private int txtSize = DEFAULT_TEXTSIZE;
    /**
     * 向控件设置的数据源
     */
    List data;
    /**
     * 根据当前显示的所有数据设置的图表的比例等
     */
    private float yScale;
    /**
     * 是否填充折线下方的区域
     */
    private boolean isFill = true;

    private DisplayMetrics displayMetrics;

    Paint paint;
    private Shader shader;
    private Paint shaderPaint;

    /**
     * 折线图纵轴数值合适的高度
     */
    private int height;
    private int leftMargin;
    private int topMargin;
    private int width;
    /**
     * 折线图x轴坐标间隔
     */
    int xStep;
    int radius;

    public ChartBrokenView(Context context) {
        super(context);
        initParams();
    }

    /**
     * Outlines the area under the line. The path starts on the baseline at the first x, passes
     * through every point, then drops to the baseline at the last x; drawPath with a FILL paint
     * closes the shape back to the start. With an empty list, the only segment runs to originX
     * minus xStep.
     */
    private void fill(Canvas canvas) {
        Path path = new Path();
        path.moveTo(this.getOriginX(), this.height);
        for (int i = 0; i < data.size(); i++) {
            ChartEntry entry = (ChartEntry) data.get(i);
            path.lineTo(this.getOriginX() + xStep * i, getYPoint(entry.getValue()));
        }
        path.lineTo(this.getOriginX() + xStep * (data.size() - 1), height);
        canvas.drawPath(path, shaderPaint);
    }

    /**
     * 除去上方空白部分（topMargin*2）后的图表高度
     */
    private int getActualChartHeight() {
        // At density 1, a height of 155 and a topMargin of 20 leave 115 px for values, running
        // from y 40 down to the baseline at 155.
        return height - topMargin * 2;
    }

    final int getOriginX() {
        return leftMargin;
    }

    /**
     * 图表顶部的y坐标
     */
    private int getOriginY() {
        return topMargin * 2;
    }

    /**
     * 根据控件的高度和传入数值占最大值的比例，计算数值在控件的y坐标
     * 
     * @param value
     * @return
     */
    private float getYPoint(float value) {
        // Worked example at density 1 with a largest value of 50: yScale is 115/50 = 2.3, so 50
        // maps to 40 + (115 - 115) = 40 and 0 maps to 155, the baseline. Negative values land
        // below it.
        return getOriginY() + (getActualChartHeight() - yScale * value);
    }

    /**
     * 初始化，定义一些变量
     */
    private void initParams() {
        width = DEFAULT_WIDTH;
        height = DEFAULT_HEIGHT;
        topMargin = DEFAULT_TOPMARGIN;
        leftMargin = DEFAULT_LEFTMARGIN;
        radius = DEFAULT_RADIUS;
        xStep = DEFAULT_XSTEP;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.FILL);
        displayMetrics = MainApplication.getInstance().getResources().getDisplayMetrics();
        // 字号用sp.
        txtSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                txtSize, displayMetrics));
        paint.setTextSize(txtSize);

        // 阴影区域绘制
        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setStyle(Paint.Style.FILL);
        // 线下阴影渐变绘制
        int[] colorArr = {Color.parseColor("#d2effe"), Color.parseColor("#d2effe"), Color.parseColor("#f6fcff")};
        float[] positionArr = {0f, 0.45f, 1f};
        // The gradient spans y 0 to the height held at construction; setViewHeight afterwards does
        // not rebuild it.
        shader = new LinearGradient(0, 0, 0, height, colorArr, positionArr, Shader.TileMode.REPEAT);
        shaderPaint.setShader(shader);
    }

    /**
     * 找出数据的最大值，根据Y轴除去空白部分的高度计算比例
     */
    private void initYScale() {
        // p starts at 0, so only the maximum matters and the floor is always 0. If every value is
        // 0 or less, p stays 0 and yScale becomes 0, so every point sits on the baseline.
        if (data != null) {
            float p = 0, temp = 0;
            for (Iterator iterator = data.iterator(); iterator.hasNext();) {
                ChartEntry entry = (ChartEntry) iterator.next();
                temp = (entry.getValue() > p ? entry.getValue() : p);
                p = temp;
            }
            // 在getYPoint中调用，计算数值在控件的y坐标
            yScale = p > 0 ? 1.0f * getActualChartHeight() / p : 0f;
        }
    }

    public float getActualWidth(int size) {
        // Example at density 1: five entries with xStep 80 and leftMargin 30 need 80*4 + 75 = 395
        // px, which is raised to the screen width if smaller. The result is also stored in width,
        // which sets how far the baseline is drawn.
        float w = (float) (xStep * (size - 1) + leftMargin * 2.5);
        w = w < DEFAULT_WIDTH ? DEFAULT_WIDTH : w;
        this.width = Math.round(w);
        return w;
    }

    public float getViewHeight() {
        return this.height;
    }

    /**
     * Both branches equal left + (width - txtWidth) / 2, so the text is centred on left + width/2
     * however wide it is. Callers pass xPoint - radius and 2*radius to centre it on the point.
     */
    public float obtainTxtLeft(String txt, float left, float width, Paint paint) {
        float txtWidth = paint.measureText(txt);
        if (txtWidth <= width) {
            return left + (width - txtWidth) / 2f;
        } else {
            return left - (txtWidth - width) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (data != null) {
            // The fill is drawn first so the line, dots and texts are painted over it.
            if (isFill) {
                fill(canvas);
            }
            for (int i = 0; i < data.size(); i++) {
                // The colour is reset on every iteration because the text step below switches the
                // shared paint to txtColor.
                paint.setColor(pointColor);
                ChartEntry entry = (ChartEntry) data.get(i);
                float yPoint = getYPoint(entry.getValue());
                float xPoint = getOriginX() + xStep * i;
                /**
                 * 绘制折线线段（Canvas作画时x和y的坐标从小到大为“向右、向下”）， // 参数（开始点的x坐标，开始点的y坐标，结束点的x坐标,结束点的y坐标，Paint画笔）
                 */
                if (i + 1 < data.size()) {
                    // Each point draws the segment to its successor, so the last point draws none.
                    canvas.drawLine(xPoint, yPoint, getOriginX() + xStep * (i + 1),
                            getYPoint(((ChartEntry) data.get(i + 1)).getValue()), paint);
                }

                canvas.drawCircle(xPoint, yPoint, radius, paint);

                // The value text sits topMargin above its dot and is centred horizontally on it by
                // obtainTxtLeft.
                paint.setColor(txtColor);
                // 绘制数值
                canvas.drawText(entry.getValueText(), obtainTxtLeft(entry.getValueText(),
                        xPoint - radius, radius * 2, paint), yPoint - (topMargin * 1), paint);
            }

            paint.setColor(getResources().getColor(R.color.common_line));
            // The baseline runs at y = height across width, which stays the screen width unless
            // getActualWidth widened it.
            canvas.drawLine(0, height, width, height, paint);
        }
    }

    /**
     * A null list is ignored and the previous data kept. yScale is computed only here, so changing
     * the list's values or the height later needs another call to rescale. The method does not
     * trigger a redraw itself.
     */
    public void setDataSource(List dataSource) {
        if (dataSource != null) {
            this.data = dataSource;
            initYScale();
        }
    }

    public void setFill(boolean fill) {
        isFill = fill;
        if (!isFill) {
            shaderPaint.setShader(null);
        }
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    /**
     * 用sp设置字号
     * 
     * @param textSizeInSp
     */
    public void setTxtSizesp(int textSizeInSp) {
        // 字号用sp.
        txtSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSizeInSp, displayMetrics));
        paint.setTextSize(txtSize);
    }

    /**
     * yScale uses the height in effect when setDataSource runs, so call this before it.
     */
    public void setViewHeight(int height) {
        this.height = height;
    }

    public void setXStep(int step) {
        this.xStep = step;
    }

    /**
     * 底部text部分的内部view
     */
    public class LabelView extends View {
        final ChartBrokenView chartView;

        public LabelView(Context context) {
            super(context);
            chartView = ChartBrokenView.this;
        }

        public LabelView(Context context, AttributeSet attrs) {
            super(context, attrs);
            chartView = ChartBrokenView.this;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Labels are drawn at the same x as their chart points, on a baseline
            // DEFAULT_BOTTOMLABELPADDING below this view's top. This reads the outer chart's data,
            // paint and xStep directly, so the chart must already hold a non-null list when this
            // view draws. It also leaves the shared paint in the label colour.
            for (int i = 0; i < data.size(); i++) {
                paint.setColor(getResources().getColor(R.color.common_pauseselected_txtcolor));
                ChartEntry entry = (ChartEntry) data.get(i);
                float xPoint = chartView.getOriginX() + xStep * i;
                canvas.drawText(entry.getLabel(), chartView.obtainTxtLeft(entry.getLabel(),
                        xPoint - chartView.radius, chartView.radius * 2, paint),
                        DEFAULT_BOTTOMLABELPADDING, paint);
            }
        }
    }

}
