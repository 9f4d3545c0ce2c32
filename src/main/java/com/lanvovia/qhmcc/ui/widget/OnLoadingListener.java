/*
 * Click listener for the error view of a loading layer, which turns each plain click into onClick
 * with LoadingState.ERROR.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.view.View;

/**
 * 加载层出错时的点击（放在 UiLoadingLayout 的出错位置），收到点击视图和出错状态
 */
public abstract class OnLoadingListener implements View.OnClickListener {

    public abstract void onClick(View view, LoadingState loadingState);

    @Override
    public void onClick(View view) {
        onClick(view, LoadingState.ERROR);
    }
}
