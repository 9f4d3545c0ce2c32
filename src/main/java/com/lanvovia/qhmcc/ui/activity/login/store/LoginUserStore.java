/*
 * Wraps the private "login_user" preferences: the user stored as Gson JSON, the last mobile, and
 * per-mobile passwords under "remember_" and "auto_" keys.
 */
package com.lanvovia.qhmcc.ui.activity.login.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;

/**
 * 保存登录用户、最后登录的号码、记住的密码和自动登录的密码
 */
public class LoginUserStore {

    private final SharedPreferences prefs;

    private LoginUserStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("login_user", Context.MODE_PRIVATE);
    }

    public static LoginUserStore getInstance(Context context) {
        return new LoginUserStore(context);
    }

    /** 保存登录用户并记下其号码；null 清除登录用户 */
    public void saveUser(LoginUserBean user) {
        // Clearing removes only "user"; last_mobile stays, so getLastMobile still returns the
        // previous number.
        if (user == null) {
            prefs.edit().remove("user").apply();
        } else {
            // Both keys go in one apply, so last_mobile changes together with the user.
            prefs.edit().putString("user", new Gson().toJson(user)).putString("last_mobile", user.getMobile()).apply();
        }
    }

    public LoginUserBean getLoginUser() {
        String json = prefs.getString("user", null);
        // Missing or empty JSON yields null instead of attempting a parse.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LoginUserBean.class);
    }

    public String getLastMobile() {
        return prefs.getString("last_mobile", null);
    }

    public void saveRememberPwd(boolean remember, String mobile, String pwd) {
        save("remember_", remember, mobile, pwd);
    }

    public void saveAutoLogin(boolean autoLogin, String mobile, String pwd) {
        save("auto_", autoLogin, mobile, pwd);
    }

    /** 自动登录用的密码，未设自动登录时为 null */
    public String getPassword(String mobile) {
        return prefs.getString("auto_" + mobile, null);
    }

    /**
     * The key is the prefix plus the mobile, so "auto_" with 123 gives "auto_123". Turning the
     * option off deletes that key rather than storing null.
     */
    private void save(String prefix, boolean on, String mobile, String pwd) {
        if (on) {
            prefs.edit().putString(prefix + mobile, pwd).apply();
        } else {
            prefs.edit().remove(prefix + mobile).apply();
        }
    }
}
