/*
 * An overlay that either shows one of three panels (loading, error or no result) or hides itself
 * entirely, driven by setLoadingState. init inflates ui_progress_bar_layout into this view, looks
 * up the panels, their titles and the animation image, then starts hidden in FINISH. Callers may
 * set titles and the three click listeners at any time. A listener only takes effect on the next
 * state change, because setLoadingState is where it gets attached.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

public class UiLoadingLayout extends RelativeLayout {
    private RelativeLayout mLayout;
    private RelativeLayout mLoadingLayout;
    private RelativeLayout mErrorLayout;
    private RelativeLayout mNoResultLayout;

    private ImageView pbIsLoading;

    private AnimationDrawable animationDrawable;

    private TextView mLoadingTextView;
    private TextView mErrorTextView;
    private TextView mNoResultTextView;

    private Context mContext;
    private LayoutInflater mInflater = null;

    private View.OnClickListener mLoadingOnClickListener = null;
    private View.OnClickListener mErrorOnClickListener = null;
    private View.OnClickListener mNoResultOnClickListener = null;

    public UiLoadingLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public UiLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(mContext);
        // With attachToRoot true, inflate returns the root passed in, so mLayout is this view
        // itself. The click listener and visibility set below therefore apply to the whole widget.
        mLayout = (RelativeLayout) mInflater.inflate(R.layout.ui_progress_bar_layout, this, true);

        // 网络加载进度条
        mLoadingLayout = (RelativeLayout) mLayout.findViewById(R.id.pr_is_loading);
        // 出错时的层
        mErrorLayout = (RelativeLayout) mLayout.findViewById(R.id.pr_loading_error);
        // 返回空结果层
        mNoResultLayout = (RelativeLayout) mLayout.findViewById(R.id.pr_no_result);
        // 加载进度动画img
        pbIsLoading = (ImageView) mLayout.findViewById(R.id.animation);
        // The animation image must hold an AnimationDrawable, or this cast throws during
        // construction.
        animationDrawable = (AnimationDrawable) pbIsLoading.getDrawable();
        // 加载时的title
        mLoadingTextView = (TextView) mLayout.findViewById(R.id.loadingTextView);
        // 出错时的title
        mErrorTextView = (TextView) mLayout.findViewById(R.id.errorTextView);
        // 结果为空时title
        mNoResultTextView = (TextView) mLayout.findViewById(R.id.no_result_textview);

        // Starting in FINISH hides the overlay and stops the animation until a caller picks a
        // state.
        setLoadingState(LoadingState.FINISH);
    }

    public void setErrorText(String text) {
        mErrorTextView.setText(text);
    }

    /**
     * 根据加载状态，来设定加载动画的显示和隐藏
     * 
     * @param loadingState 加载状态
     */
    public void setLoadingState(LoadingState loadingState) {
        // Each case shows at most one panel, hides the other two and installs that state's
        // listener. FINISH also clears the listener, so the hidden overlay handles no clicks. A
        // null state throws NullPointerException at the switch.
        switch (loadingState) {
            // 已完成、隐藏
            case FINISH:
                mLoadingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mNoResultLayout.setVisibility(View.GONE);
                mLayout.setOnClickListener(null);
                mLayout.setVisibility(View.GONE);
                // The frame animation runs only in LOADING. FINISH, ERROR and NO_RESULT all stop
                // it, so it is not left cycling while hidden.
                animationDrawable.stop();
                break;
            // 加载、显示
            case LOADING:
                mLoadingLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
                mNoResultLayout.setVisibility(View.GONE);
                mLayout.setOnClickListener(mLoadingOnClickListener);
                mLayout.setVisibility(View.VISIBLE);
                animationDrawable.start();
                break;
            // 错误、显示
            case ERROR:
                mLoadingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mNoResultLayout.setVisibility(View.GONE);
                mLayout.setOnClickListener(mErrorOnClickListener);
                mLayout.setVisibility(View.VISIBLE);
                animationDrawable.stop();
                break;
            // 没有结果、显示
            case NO_RESULT:
                mLoadingLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.GONE);
                mNoResultLayout.setVisibility(View.VISIBLE);
                mLayout.setOnClickListener(mNoResultOnClickListener);
                mLayout.setVisibility(View.VISIBLE);
                animationDrawable.stop();
                break;
        }
    }

    /**
     * loading时的文字标题
     * 
     * @param text
     */
    public void setLoadingText(String text) {
        mLoadingTextView.setText(text);
    }

    /**
     * 结果为空时的文字标题
     * 
     * @param text
     */
    public void setNoResultText(String text) {
        mNoResultTextView.setText(text);
    }

    /**
     * This overload takes one listener per state and only stores them; null is allowed and clears
     * that state's click handling. To make a new listener active for the state already shown, call
     * setLoadingState again afterwards.
     */
    public void setOnClickListener(View.OnClickListener loadingListener,
            View.OnClickListener errorListener, View.OnClickListener noResultListener) {
        mLoadingOnClickListener = loadingListener;
        mErrorOnClickListener = errorListener;
        mNoResultOnClickListener = noResultListener;
    }
}
