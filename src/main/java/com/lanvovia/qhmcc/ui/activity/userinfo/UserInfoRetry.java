/*
 * Click listener for the user-info screen that retries loading by calling the activity's refresh
 * with a null view.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.view.View;

/**
 * 出错后点击重试
 */
class UserInfoRetry implements View.OnClickListener {

    private final UserInfoActivity activity;

    UserInfoRetry(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh(null);
    }
}
