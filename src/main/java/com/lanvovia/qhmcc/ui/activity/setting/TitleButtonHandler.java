/*
 * Title-bar listener for the settings screen; every event ends SettingActivity with finish(),
 * whichever view raised it, and sets no result.
 */
package com.lanvovia.qhmcc.ui.activity.setting;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * 设置界面的标题栏：后退关闭界面
 */
class TitleButtonHandler implements TitleButtonListener {

    private final SettingActivity activity;

    TitleButtonHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
