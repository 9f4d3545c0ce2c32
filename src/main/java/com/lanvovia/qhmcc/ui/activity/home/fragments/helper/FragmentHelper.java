/*
 * Login gate for tab actions: if no user is logged in, it shows the message as a toast and opens
 * the login screen, and callers stop their action when it returns true.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.ui.activity.login.LoginActivity;

/**
 * 功能需要登录时提示并打开登录界面
 */
public class FragmentHelper {

    private final Context context;

    public FragmentHelper(Context context) {
        this.context = context;
    }

    /** 未登录时显示提示并打开登录界面（请求码 0），返回 true；已登录返回 false */
    public boolean promptLoginIfNeeded(String message) {
        if (MainApplication.getInstance().isLoggedIn()) {
            return false;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), 0);
        return true;
    }

    /**
     * Behaves exactly like promptLoginIfNeeded.
     */
    public boolean showLoginPromptIfNeeded(String message) {
        return promptLoginIfNeeded(message);
    }
}
