/*
 * Confirmation listener for logging out: it writes through LoginUserStore, the application-wide
 * login user and the cookie store, then tells the activity's handler to update the screen.
 */
package com.lanvovia.qhmcc.ui.activity.setting;

import android.view.View;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.net.cookie.UrlCookieStore;
import com.lanvovia.qhmcc.ui.activity.login.store.LoginUserStore;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;

/**
 * 确认退出登录：清除登录用户、其自动登录密码和会话 cookie，然后让界面（0x101）换回登录按钮
 */
class PlatformCallback implements View.OnClickListener {

    private final SettingActivity activity;
    private final com.lanvovia.qhmcc.utils.ConfirmDialog dialog;

    PlatformCallback(SettingActivity activity, com.lanvovia.qhmcc.utils.ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LoginUserStore store = LoginUserStore.getInstance(activity);
        LoginUserBean user = MainApplication.getInstance().getLoginUser();
        // The user is read before clearUser because its mobile is needed to switch auto-login off
        // for that number; with no user this step is skipped.
        if (user != null) {
            store.saveAutoLogin(false, user.getMobile(), null);
        }
        store.saveUser(null);
        MainApplication.getInstance().clearUser();
        UrlCookieStore.getInstance().clear();
        // Sent last, so the screen update runs only after all login state has been cleared.
        activity.handler.sendEmptyMessage(0x101);
    }
}
