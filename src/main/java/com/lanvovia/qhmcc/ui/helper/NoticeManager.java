/*
 * Singleton that removes the home notice from the status bar by cancelling notification
 * NoticeController.NOTICE_ID.
 */
package com.lanvovia.qhmcc.ui.helper;

import android.app.NotificationManager;
import android.content.Context;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.ui.activity.home.notice.NoticeController;

/**
 * 撤下通知栏里的首页公告
 */
public class NoticeManager {

    private static final NoticeManager instance = new NoticeManager();

    public static NoticeManager getInstance() {
        return instance;
    }

    /**
     * Uses the application's NotificationManager, so any caller can clear the notice; cancelling
     * an id that is not shown has no effect.
     */
    public void clearNotice() {
        ((NotificationManager) MainApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(NoticeController.NOTICE_ID);
    }
}
