/*
 * Draws adapter items around the selected one and turns vertical drags into index changes. Drag
 * distance builds up in offset; each full row height crossed moves currentItem by one and is taken
 * out of offset, and release rounds the remainder and resets offset to zero. setCurrentItem is the
 * one place index bounds are applied, so dragging and programmatic selection wrap or clamp the
 * same way.
 */
package com.lanvovia.qhmcc.ui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示当前项及上下各两项，上下拖动换项，松手时停在最近的一项并通知滚动监听
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /** 文字大小（像素），由使用者按屏幕宽度设置 */
    public int TEXT_SIZE = 24;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    /** 拖动中的偏移（像素），正值向上 */
    private float offset;
    private float lastY;
    private boolean scrolling;
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<WheelScrollListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Re-applies the bounds so the old index fits the new adapter's item count.
        setCurrentItem(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** 超出范围时：循环的滚轮绕回，否则停在两端 */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            // The double modulo keeps negative indexes in range: with 10 items, -3 % 10 is -3,
            // plus 10 and mod 10 gives 7.
            currentItem = (index % count + count) % count;
        } else {
            currentItem = Math.max(0, Math.min(index, count - 1));
        }
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(WheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private int itemHeight() {
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for four text sizes of width and five rows of height, 96 by 240 px at the default
        // 24, but resolveSize lets the parent's measure spec win.
        int width = resolveSize(TEXT_SIZE * 4, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.parseColor("#4197e7"));
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
        // Runs from -3 to 3, one row past each visible edge, so a row sliding in during a drag is
        // already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String text = itemAt(currentItem + i);
            if (text != null) {
                paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                // Row i sits i rows from the centre, shifted up by offset; adding a third of the
                // text size roughly centres the baseline-anchored text in its row.
                float y = centerY + i * h - offset + TEXT_SIZE / 3f;
                canvas.drawText(i == 0 && label != null ? text + label : text, getWidth() / 2f, y, paint);
            }
        }
    }

    /**
     * Out-of-range indexes on a non-cyclic wheel reach the adapter as they are, so it has to
     * return null for them and those rows stay blank.
     */
    private String itemAt(int index) {
        int count = adapter.getItemsCount();
        if (cyclic && count > 0) {
            index = (index % count + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (WheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                offset += lastY - event.getY();
                lastY = event.getY();
                // The cast truncates toward zero: with 48 px rows, an offset of 100 gives 2 steps
                // and leaves 4, and -60 gives -1 and leaves -12.
                int steps = (int) (offset / itemHeight());
                if (steps != 0) {
                    setCurrentItem(currentItem + steps);
                    // Taken out even when setCurrentItem clamped the index, so at either end of a
                    // non-cyclic wheel the drag stops without building up offset.
                    offset -= steps * itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest row: a leftover of 30 at 48 px rows is 0.625 and moves one
                // more item, while 20 stays put.
                setCurrentItem(currentItem + Math.round(offset / itemHeight()));
                offset = 0;
                if (scrolling) {
                    scrolling = false;
                    for (WheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                break;
        }
        return true;
    }
}
