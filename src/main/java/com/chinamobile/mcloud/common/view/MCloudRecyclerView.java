/*
 * RecyclerView with a pull-to-refresh header and a load-more footer. Call addHeaderAndFooter
 * before setAdapter, so that an MCloudRecyclerViewAdapter receives both views. Touch handling
 * grows the header while the list is at its top; on release it either starts a refresh through
 * OnRefreshListener.onRefresh or springs the header back. onScrollStateChanged calls onLoadMore
 * when scrolling stops near the end. One Scroller animates both snap-backs, with scrollBack
 * choosing which view computeScroll updates. Callers end work through stopRefresh and
 * stopLoadMore, which clear the isRefreshing and isLoadingMore flags that block repeated triggers.
 * The layout manager is cast to GridLayoutManager throughout.
 */
package com.chinamobile.mcloud.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.chinamobile.mcloud.common.util.log.LogUtil;

public class MCloudRecyclerView extends RecyclerView {
    private static final int PULL_LOAD_MORE_DELTA = 50;
    private static final   String TAG = "MCloudRecyclerView";
    /**
     * -1 marks that no touch baseline is set yet; it is set to -1 again on every release.
     */
    private float lastY = -1;
    /**
     * Finger travel is divided by this before growing the header: a 30 px drag adds 20 px.
     */
    private static final float OFFSET_RADIO = 1.5f;
    public static final  int SCROLL_DURATION = 300;
    private static final  int SCROLLBACK_HEADER = 0;
    private static final  int SCROLLBACK_FOOTER = 1;
    private MCloudRecyclerFooter footerView;
    /**
     * Selects whether the running Scroller animation drives the header's visible height or the
     * footer's bottom margin.
     */
    private int scrollBack;
    private Scroller scroller;
    private MCloudRecyclerHeader headerView;
    private boolean enableAutoLoading = false;
    private boolean enablePullLoad = true;
    private boolean enablePullRefresh = true;
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;
    private OnRefreshListener mOnRefreshListener;
    private Handler mainHandler;
    public static final int ANIMATE_TIME = 1000;
    /**
     * Delay before stopLoadMore clears isLoadingMore in its no-more cases; it is public and read
     * when stopLoadMore runs.
     */
    public int STATE_DELAY = ANIMATE_TIME;
    /**
     * Cached by isSlideToBottom on its first call, together with adapter, and not refreshed if
     * either is later replaced.
     */
    private GridLayoutManager manager;
    private Adapter adapter;

    public boolean isLoadingMore() {
        return isLoadingMore;
    }


    public boolean isRefreshing() {
        return isRefreshing;
    }

    public MCloudRecyclerView(Context context) {
        this(context,null);
    }

    public MCloudRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MCloudRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    public void setEnablePullLoad(boolean enablePullLoad) {
        this.enablePullLoad = enablePullLoad;
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        this.enablePullRefresh = enablePullRefresh;

    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The header and footer are still null here unless addHeaderAndFooter ran first.
        if (adapter instanceof MCloudRecyclerViewAdapter) {
            ((MCloudRecyclerViewAdapter) adapter).addFooter(footerView);
            ((MCloudRecyclerViewAdapter) adapter).addHeader(headerView);
        }
        super.setAdapter(adapter);
    }

    public void addHeaderAndFooter(MCloudRecyclerHeader header, MCloudRecyclerFooter footer) {
        // A null argument keeps the previously set view.
        if (header != null) {
            headerView = header;
            headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (footer != null) {
            footerView = footer;
            footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Sets a baseline when ACTION_DOWN was not seen, for example on the first event of a
        // gesture after a reset.
        if (lastY == -1) {
            lastY = e.getRawY();
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive means the finger moved down: raw Y going from 400 to 430 gives 30, and
                // the header grows by 20.
                final float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // The list counts as at its top when the first fully visible position is 0 or 1.
                if (((GridLayoutManager)getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0||((GridLayoutManager)getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 1) {
                    // A downward drag opens the header; once it is partly shown it follows the
                    // finger both ways. It is frozen while a refresh runs.
                    if ((headerView.getVisibleHeight() > 0 || deltaY > 0) && !isRefreshing) {
                        updateHeaderHeight(deltaY / OFFSET_RADIO);
                    }
                }
                break;
            // Up, cancel and every other action, including extra-pointer events, are treated as a
            // release.
            default:
                lastY = -1;
                if (((GridLayoutManager)getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0||((GridLayoutManager)getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 1) {// 处于顶部或者第二个
                    // invoke refresh
                    if (enablePullRefresh && headerView.getVisibleHeight() > headerView.getRealityHeight()) {
                        isRefreshing = true;
                        enablePullLoad = true;
                        // The header interprets the state codes 5, 1 and 0 used in this class.
                        headerView.setState(5); // refreshing
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }else {
                    // Away from the top, both the header and the footer spring back.
                    resetFooterHeight();
                    resetHeaderHeight();
                }
                break;
        }
        // The event still reaches RecyclerView, so the list scrolls normally during the pull.
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // State 0 is RecyclerView's idle state, so the check runs once scrolling has stopped.
        if(state == 0){
            // Loads more only when the content overflows the screen, the end is in view, pull
            // loading is enabled, no load is running and a listener exists. When isFull returns
            // true, it also sets the footer text.
            if (!isFull()&&isSlideToBottom()&&enablePullLoad&&!isLoadingMore&&mOnRefreshListener != null){
                isLoadingMore = true;
                mOnRefreshListener.onLoadMore();
            }
        }
    }

    private void updateFooterHeight(float delta) {

        int height = (int) (footerView.getBottomMargin() + delta);
        footerView.setBottomMargin(height);
    }

    private void updateHeaderHeight(float delta) {
        // The delta is cast to int, so a move under one pixel, such as 0.7, adds nothing.
        headerView.setVisibleHeight((int) delta + headerView.getVisibleHeight());
        if (enablePullRefresh && !isRefreshing) { // 未处于刷新状态，更新箭头
            // Switches between the ready and normal states as the pull crosses the header's full
            // height.
            if (headerView.getVisibleHeight() > headerView.getRealityHeight()) {
                headerView.setState(1); // ready
            } else {
                headerView.setState(0); // normal
            }
        }

        smoothScrollBy(0, 0);
    }

    private void resetHeaderHeight() {
        int height = headerView.getVisibleHeight();
        if (height == 0) // not visible.
            return;
        // refreshing and header isn't shown fully. do nothing.
        if (isRefreshing && height <= headerView.getRealityHeight()) {
            return;
        }
        // Not refreshing: collapse to 0. Refreshing and over-pulled: settle at full height.
        // Example: height 250 with full height 200 animates to 200 over 300 ms, while height 120
        // with no refresh animates to 0.
        int finalHeight = 0;
        if (isRefreshing && height > headerView.getRealityHeight()) {
            finalHeight = headerView.getRealityHeight();
        }
        scrollBack = SCROLLBACK_HEADER;
        // startScroll only records the animation; invalidate triggers computeScroll, which applies
        // it frame by frame.
        scroller.startScroll(0, height, 0, finalHeight - height,
                SCROLL_DURATION);
        invalidate();

    }

    private void resetFooterHeight() {
        int bottomMargin = footerView.getBottomMargin();
        // Nothing to animate when the margin is already 0.
        if (bottomMargin > 0) {
            scrollBack = SCROLLBACK_FOOTER;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Shows the given header state for ANIMATE_TIME (1000 ms), then clears isRefreshing and
     * collapses the header from the height captured now. Nothing happens unless a refresh is
     * running.
     */
    public void stopRefresh( final int state) {
        scrollBack = SCROLLBACK_HEADER;
        if (headerView != null) {
            final int height = headerView.getVisibleHeight();
            if (isRefreshing) {
                headerView.setState(state);
                mainHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        isRefreshing = false;
                        scroller.startScroll(0, height, 0, -height, SCROLL_DURATION);
                        invalidate();
                    }
                }, ANIMATE_TIME);
            }
        }
    }

    public void stopLoadMore( int state) {
        if(footerView!=null&&isLoadingMore){
            // States 4 and 7 turn off pull loading until the next refresh turns it on again. State
            // 3 clears the flag at once. Any other state leaves isLoadingMore true, which blocks
            // further loads.
            switch (state) {
                case 4:
                case 7:
                    // no more loading; clear the loading flag after the state is shown
                    enablePullLoad = false;
                    mainHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            isLoadingMore = false;
                        }
                    }, STATE_DELAY);
                    break;
                case 3:
                    isLoadingMore = false;
                    break;
            }
        }
    }




    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs; each frame copies the current Y
        // into the header height or the footer margin, and postInvalidate schedules the next
        // frame.
        if (scroller.computeScrollOffset()) {
            if (scrollBack == SCROLLBACK_HEADER) {
                headerView.setVisibleHeight(scroller.getCurrY());
            } else {
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }


    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public boolean isFull() {
         int firstVisibleItemPosition = ((GridLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
         int lastVisibleItemPosition = ((GridLayoutManager)getLayoutManager()).findLastVisibleItemPosition();
         Adapter adapter = getAdapter();
        // Example: positions 0 to 9 visible (a span of 9) and 11 items give 9 >= 9, so everything
        // fits, the footer gets its text and no load more is triggered.
        if ((lastVisibleItemPosition - firstVisibleItemPosition) >= adapter.getItemCount() -2 ) {
            footerView.setTextValue("没有更多了");
            return true;
        }
        return false;
    }

    private boolean isSlideToBottom() {
        if(manager==null){
            manager = ((GridLayoutManager) getLayoutManager());
            adapter = getAdapter();
        }
        int i = computeVerticalScrollExtent() + computeVerticalScrollOffset();
        int i1 = computeVerticalScrollRange();
        int lastVisibleposition = manager.findLastVisibleItemPosition();
        int itemCount = adapter.getItemCount();
        LogUtil.i(TAG,"lastVisibleposition: "+lastVisibleposition + "  itemCount: "+itemCount +" isslidetibot: "+(lastVisibleposition >= itemCount -2 ));
        // Example: 20 items with last visible position 18 gives 18 >= 18, which counts as the
        // bottom.
        return lastVisibleposition >= itemCount -2 ;
    }
}
