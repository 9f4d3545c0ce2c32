/*
 * Keeps the Activity given at construction and uses it as the context for both the saved-user
 * store and the toast.
 */
package com.lanvovia.qhmcc.common;

import android.app.Activity;
import android.widget.Toast;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.ui.activity.login.store.LoginUserStore;
import com.lanvovia.qhmcc.ui.bean.SessionEvent;

/**
 * 会话失效（type "2"）时退出登录并提示原因；其余类型只提示
 */
public class StateHandler {

    private final Activity activity;

    public StateHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The silent flag hides only the toast; a type "2" event clears the saved user and the
     * application's user either way. A null type is handled by the constant-first compare, but the
     * event itself must not be null.
     */
    public void handle(SessionEvent event, boolean silent) {
        if ("2".equals(event.getType())) {
            LoginUserStore.getInstance(activity).saveUser(null);
            MainApplication.getInstance().clearUser();
        }
        if (!silent && event.getMessage() != null) {
            Toast.makeText(activity, event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
