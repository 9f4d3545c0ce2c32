/*
 * Handles the user-info reply on the handler's looper and always ends the pull-to-refresh, passing
 * a status and the current time.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 客户资料的应答：成功（1）显示资料，否则显示出错
 */
class UserInfoHandler extends Handler {

    private final UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.showUserInfo(msg.obj);
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
            // The content and scroll view are made visible only after showUserInfo has filled
            // them.
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.refreshScrollView.setVisibility(View.VISIBLE);
            // Status 1 marks a successful refresh and 2 a failed one, each passed with the time it
            // ended.
            activity.refreshHelper.onRefreshComplete(1, System.currentTimeMillis());
        } else {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            // On error the content's visibility is left as it was.
            activity.refreshHelper.onRefreshComplete(2, System.currentTimeMillis());
        }
    }
}
