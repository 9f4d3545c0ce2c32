/*
 * Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh, not served). A ViewGroup that
 * hosts its content child with a ClassicsHeader above it. Pulling the content down from its top
 * past the header's height starts a refresh (the refresh listeners are called and the header stays
 * until finishRefresh finishes it); pulling it up from its bottom, when load more is on, calls the
 * load-more listener (at once when auto load more is on, else past the header's height) until
 * finishLoadmore finishes it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final ClassicsHeader header;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener refreshLoadmoreListener;
    private boolean enableLoadmore = true;
    private boolean autoLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is always a ClassicsHeader here, while the library lets it be replaced. The
        // library also shows a footer while loading more, which this stub never draws.
        header = new ClassicsHeader(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableAutoLoadmore(boolean enable) {
        autoLoadmore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshLoadmoreListener = listener;
    }

    @Override
    public void finishLoadmore(int delayMillis) {
        postDelayed(() -> loading = false, delayMillis);
    }

    @Override
    public void finishRefresh(int delayMillis) {
        postDelayed(() -> {
            header.setText(ClassicsHeader.REFRESH_HEADER_FINISH);
            postDelayed(() -> {
                refreshing = false;
                moveTo(0);
            }, 400);
        }, delayMillis);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        int w = content == null ? 0 : content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int h = content == null ? 0 : content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            dragging = dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        int trigger = header.getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return content() != null;
            case MotionEvent.ACTION_MOVE:
                int pulled = (int) ((ev.getY() - downY) / 2);
                if (pulled > 0 || enableLoadmore) {
                    header.setText(pulled >= trigger ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                    moveTo(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= trigger) {
                    refreshing = true;
                    header.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
                    moveTo(trigger);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                    if (refreshLoadmoreListener != null) {
                        refreshLoadmoreListener.onRefresh(this);
                    }
                    return true;
                }
                boolean loadmore = ev.getActionMasked() == MotionEvent.ACTION_UP && enableLoadmore
                        && offset <= -(autoLoadmore ? touchSlop / 2 : trigger);
                moveTo(0);
                if (loadmore && refreshLoadmoreListener != null) {
                    loading = true;
                    refreshLoadmoreListener.onLoadmore(this);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(int newOffset) {
        // Jumps straight to the new offset, while the library animates the header and content
        // there.
        offset = newOffset;
        requestLayout();
    }
}
