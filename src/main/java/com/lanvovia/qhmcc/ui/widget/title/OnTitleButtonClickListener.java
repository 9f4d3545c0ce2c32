/*
 * Subclasses implement only the two side callbacks, and the split is by view id, so any title-bar
 * button whose id is not title_btn_back ends up in onRightButtonClick.
 */
package com.lanvovia.qhmcc.ui.widget.title;

import android.view.View;

import com.lanvovia.qhmcc.R;

/**
 * 分左右按钮的标题栏事件：后退按钮为左，其余为右
 */
public abstract class OnTitleButtonClickListener implements TitleButtonListener {

    public abstract void onLeftButtonClick(View view);

    public abstract void onRightButtonClick(View view);

    @Override
    public void doTitleBtnEvent(View view) {
        if (view.getId() == R.id.title_btn_back) {
            onLeftButtonClick(view);
        } else {
            onRightButtonClick(view);
        }
    }
}
