/*
 * Save button on the avatar screen: delegates to HeadActivity.uploadAvatar to submit the chosen
 * avatar.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile;

import android.view.View;

/**
 * 保存：把选中的头像设为用户的头像
 */
class UploadClickListener implements View.OnClickListener {

    private final HeadActivity activity;

    UploadClickListener(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadAvatar();
    }
}
