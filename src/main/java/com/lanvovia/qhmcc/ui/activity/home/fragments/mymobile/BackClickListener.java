/*
 * Back button on the avatar screen: finishes HeadActivity without setting any result here.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile;

import android.view.View;

/**
 * 返回：关闭头像界面
 */
class BackClickListener implements View.OnClickListener {

    private final HeadActivity activity;

    BackClickListener(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
