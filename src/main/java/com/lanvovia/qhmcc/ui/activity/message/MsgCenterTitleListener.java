/*
 * Handles the message center's title bar: the back button closes the screen, and every other title
 * button opens MessageSettingActivity.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * 标题栏：后退关闭界面，菜单打开消息设置
 */
class MsgCenterTitleListener implements TitleButtonListener {

    private final MsgCenterActivity activity;

    MsgCenterTitleListener(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        if (view.getId() == R.id.title_btn_back) {
            activity.finish();
        } else {
            // Any id other than back lands here, so a new title button would also open settings
            // unless it is handled above.
            activity.startActivity(new Intent(activity, MessageSettingActivity.class));
        }
    }
}
