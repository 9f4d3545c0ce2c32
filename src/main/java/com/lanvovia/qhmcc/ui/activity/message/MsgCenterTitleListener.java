package com.lanvovia.qhmcc.ui.activity.message;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * 标题栏菜单：消息设置
 */
class MsgCenterTitleListener implements TitleButtonListener {

    private final MsgCenterActivity activity;

    MsgCenterTitleListener(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.startActivity(new Intent(activity, MessageSettingActivity.class));
    }
}
