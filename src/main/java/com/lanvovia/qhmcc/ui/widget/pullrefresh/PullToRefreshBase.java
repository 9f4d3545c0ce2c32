/*
 * Swipe-to-refresh container built on SwipeRefreshLayout. The constructor gets the inner
 * scrollable view from createRefreshableView and adds it full size. After inflation, the children
 * declared in the layout are moved into that view. setOnRefreshListener adapts the listener to the
 * support library's callback, and onRefreshComplete hides the spinner.
 */
package com.lanvovia.qhmcc.ui.widget.pullrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可下拉刷新的容器，内含一个可滚动的视图；布局里写在其中的第一个子视图移入该视图
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    private final T refreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs inside the superclass constructor chain, before a subclass's own fields are
        // initialised, so createRefreshableView must not rely on them.
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's children come after the refreshable view (SwipeRefreshLayout's own
        // progress circle comes before it); they are moved into the refreshable view.
        int first = indexOfChild(refreshableView) + 1;
        // When the refreshable view is not a ViewGroup, the layout's children stay where they are
        // as siblings.
        if (refreshableView instanceof ViewGroup) {
            while (getChildCount() > first) {
                View content = getChildAt(first);
                removeView(content);
                ((ViewGroup) refreshableView).addView(content);
            }
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    /**
     * The support library's callback carries no view, so this wrapper passes this container to the
     * listener.
     */
    public void setOnRefreshListener(final PullToRefreshListener listener) {
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(PullToRefreshBase.this);
            }
        });
    }

    /** 是否正在显示刷新的头部 */
    public boolean isHeaderShown() {
        // Reports SwipeRefreshLayout's refreshing flag, which is true while the spinner is
        // showing.
        return isRefreshing();
    }

    public void onRefreshComplete() {
        // Hides the spinner; it is safe to call when no refresh is running.
        setRefreshing(false);
    }
}
