/*
 * Title bar listener for the notice detail screen: any title button, whatever its id, finishes the
 * activity.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

/**
 * 公告详情的标题栏：后退关闭界面
 */
class MsgNoticeTitleListener implements TitleButtonListener {

    private final MsgNoticeDetailActivity activity;

    MsgNoticeTitleListener(MsgNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
