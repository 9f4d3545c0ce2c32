/*
 * Routes back-button clicks through the TitleWidget's title_btn_event, which is read again on each
 * click; with no listener set and a context that is not an Activity, the click does nothing.
 */
package com.lanvovia.qhmcc.ui.widget.title;

import android.app.Activity;
import android.view.View;

/**
 * 后退按钮：交给标题栏事件，没有设置事件时关闭所在界面
 */
class BackClickListener implements View.OnClickListener {

    private final TitleWidget titleWidget;

    BackClickListener(TitleWidget titleWidget) {
        this.titleWidget = titleWidget;
    }

    @Override
    public void onClick(View v) {
        if (titleWidget.title_btn_event != null) {
            titleWidget.title_btn_event.doTitleBtnEvent(v);
        } else if (titleWidget.getContext() instanceof Activity) {
            ((Activity) titleWidget.getContext()).finish();
        }
    }
}
