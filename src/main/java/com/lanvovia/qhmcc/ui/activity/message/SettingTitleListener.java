/*
 * Title bar listener for message settings: every title button, whatever its id, just finishes the
 * activity.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * 消息设置的标题栏：后退关闭界面
 */
class SettingTitleListener implements TitleButtonListener {

    private final MessageSettingActivity activity;

    SettingTitleListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
