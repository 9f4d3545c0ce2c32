/*
 * Starts LoginActivity for a result with request code 0; Android returns the answer to
 * UserInfoActivity's onActivityResult with that same code.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.login.LoginActivity;

/**
 * 点当前号码：登录另一个号码，回来后显示其资料
 */
class MobileClickListener implements View.OnClickListener {

    private final UserInfoActivity activity;

    MobileClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 0);
    }
}
