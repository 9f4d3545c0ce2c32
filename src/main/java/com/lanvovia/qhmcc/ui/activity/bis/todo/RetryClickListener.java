/*
 * Retry handler shared by both business screens; it reloads whichever activity it was built for,
 * using the user currently logged in.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.view.View;

import com.lanvovia.qhmcc.MainApplication;

/**
 * 出错后点击重试：按已登录的用户重新载入
 */
class RetryClickListener implements View.OnClickListener {

    private final SimpleListBusinessBisActivity listActivity;
    /**
     * Exactly one of the two activity fields is non-null, fixed by which constructor was used.
     */
    private final SimpleOneBusinessBisActivity oneActivity;

    RetryClickListener(SimpleListBusinessBisActivity activity) {
        this.listActivity = activity;
        this.oneActivity = null;
    }

    RetryClickListener(SimpleOneBusinessBisActivity activity) {
        this.listActivity = null;
        this.oneActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null listActivity means the single-business constructor ran.
        if (listActivity != null) {
            listActivity.onUserLoggedIn(MainApplication.getInstance().getLoginUser());
        } else {
            oneActivity.onUserLoggedIn(MainApplication.getInstance().getLoginUser());
        }
    }
}
