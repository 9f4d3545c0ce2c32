/*
 * Implements the title-bar interface that has the same simple name, which is why that name is
 * fully qualified. Only the back button finishes the screen. This listener sets no result, so
 * unless one was set earlier the caller receives RESULT_CANCELED.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.view.View;

import com.lanvovia.qhmcc.R;

/**
 * 标题栏后退：不选号码关闭电话本
 */
class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final ContractsActivity activity;

    TitleButtonListener(ContractsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        if (view.getId() == R.id.title_btn_back) {
            activity.finish();
        }
    }
}
