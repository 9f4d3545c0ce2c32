/*
 * Implemented by tabs that need the login result passed to them along with the usual
 * activity-result arguments.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.listener;

import android.content.Intent;

import com.lanvovia.qhmcc.ui.bean.LoginUserBean;

/**
 * 页签收到的登录结果（用户为 null 表示未登录或已退出）
 */
public interface ActivityResultListener {
    void onActivityResult(LoginUserBean user, int requestCode, int resultCode, Intent data);
}
