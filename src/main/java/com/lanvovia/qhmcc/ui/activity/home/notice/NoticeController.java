/*
 * Posts the given text as one system notification titled with the app name. Every call uses
 * NOTICE_ID, so a new notice replaces the one already shown.
 */
package com.lanvovia.qhmcc.ui.activity.home.notice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanvovia.qhmcc.R;

/**
 * 把首页公告显示在通知栏（一条，新的替换旧的）
 */
public class NoticeController {

    public static final int NOTICE_ID = 1;

    private final Context context;

    public NoticeController(Context context) {
        // Keeping the application context means the controller does not hold on to the Activity it
        // was built from.
        this.context = context.getApplicationContext();
    }

    public void showNotice(String content) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs an existing channel. Creating "notice" again on later
        // calls still leaves a single channel.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("notice", context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // On versions below 26, the builder ignores the channel id.
        nm.notify(NOTICE_ID, new NotificationCompat.Builder(context, "notice").setSmallIcon(R.drawable.ic_notice_old)
                .setContentTitle(context.getString(R.string.app_name)).setContentText(content).build());
    }
}
