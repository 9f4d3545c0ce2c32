/*
 * Tells callers whether a service entry must ask for login first, judged only by the application's
 * current login state.
 */
package com.lanvovia.qhmcc.ui.activity.home.launcher;

import com.lanvovia.qhmcc.MainApplication;

public class ServiceLoginChecker {

    /** 还需要登录时为 true */
    public static boolean check() {
        return !MainApplication.getInstance().isLoggedIn();
    }
}
