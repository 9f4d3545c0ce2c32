/*
 * Keeps one ongoing notification, posted under the id R.string.app_name, that shows two usage
 * figures for a logged-in user and placeholders that open the login screen otherwise. refresh
 * stores the context weakly and then either requests user info, at most once per 10 seconds, or
 * posts the login version. A successful response is cached and rendered with a time stamp, while
 * return code -1 logs the user out and falls back to the login version. The refresh button
 * broadcasts to NotificationReceiver, which calls refresh again, so each tap repeats this cycle.
 * Every show method reads contextRef, so refresh must run first.
 */
package com.lanvovia.qhmcc.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.LoginOutUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ResidentNotificationHelper {
    /**
     * Dagger fills netApi here through the activity component; if it is still null,
     * requestUserInfo returns without making a request.
     */
    private ResidentNotificationHelper() {
        DaggerCommonActivityComponent.builder().appComponent(DaggerApplication.getInstance().getAppComponent()).build().inject(this);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, under
     * class-initialization locking.
     */
    private static class Holder {
        private static ResidentNotificationHelper INSTANCE = new ResidentNotificationHelper();
    }

    public static ResidentNotificationHelper getInstance() {
        return Holder.INSTANCE;
    }

    private WeakReference<Context> contextRef;
    /**
     * Both show methods create this same channel on Android O and later; creating a channel whose
     * id already exists adds no second channel.
     */
    String channelName = "my_package_channel";
    String channelId = "my_package_channel";
    String channelDescription = "my_package_first_channel";
    @Inject
    GsdxNetApi netApi;
    /**
     * Zero means the first logged-in refresh always passes the 10-second check.
     */
    long lastRefreshTime = 0;

    public void refresh(Context context) {
        contextRef = new WeakReference<>(context);
        if (PreferencesUtils.isLoggedIn(
        		DaggerApplication.getInstance().getAppContext())) {
            // Example: a call at time T sends a request and stores T, a call at T+5 s is skipped,
            // and a call at T+11 s sends again. The time is stored when the request starts, not
            // when it succeeds.
            if ((System.currentTimeMillis() - lastRefreshTime) > 10 * 1000) {
                Timber.d("NotificationReceiver>>>:%s", "刷新");
                requestUserInfo();
                lastRefreshTime = System.currentTimeMillis();
            }
        } else {
            // Logged-out users get the login version right away, with no throttling.
            showLoginNotification();
        }

    }

    private void showNotification(UserInfoResponse info, String status) {
        // contextRef was set by the refresh call that led here; the same context also backs the
        // RemoteViews and the intents below.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(contextRef.get());
        NotificationManager manager = (NotificationManager) contextRef.get().getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            manager.createNotificationChannel(channel);
        }
        notification.setChannelId(channelId);
        notification.setOngoing(true);
        notification.setPriority(Notification.PRIORITY_MAX);
        RemoteViews notificationView = buildRemoteViews(info, status);
        Intent refreshIntent = new Intent(contextRef.get(), NotificationReceiver.class);
        refreshIntent.setAction("com.lanvovia.ui.notificationi.NotificationReceiver");
        // The request code comes from uptime cast to int and differs on each call, so each post
        // gets its own PendingIntent. The same intent serves both the refresh button and a tap on
        // the notification body.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(contextRef.get(),
                (int) SystemClock.uptimeMillis(), refreshIntent, 0);
        notificationView.setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent);
        Notification notification2 = notification.build();
        if (Build.VERSION.SDK_INT >= 16) {
            notification2 = notification.build();
            // On API 16 and above, the custom view is also used as the expanded layout, not only
            // the collapsed one.
            notification2.bigContentView = notificationView;
        }
        notification2.contentIntent = refreshPendingIntent;

        notification2.icon = R.mipmap.ic_notification_log;
        notification2.contentView = notificationView;
        //不可滑动删除
        notification2.flags = Notification.FLAG_ONGOING_EVENT;
        // Uses the same id as the login version, so either one replaces the other instead of
        // stacking.
        manager.notify(R.string.app_name, notification2);
    }

    private void showLoginNotification() {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(contextRef.get());
        NotificationManager manager = (NotificationManager) contextRef.get().getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(channelDescription);
            channel.enableLights(true);
            manager.createNotificationChannel(channel);
        }
        notification.setChannelId(channelId);
        notification.setOngoing(true);
        notification.setPriority(Notification.PRIORITY_MAX);
        RemoteViews notificationView = new RemoteViews(contextRef.get().getPackageName(),
                R.layout.ui_custom_notification);
        // There is no user data here, so both figure fields show the placeholder.
        notificationView.setTextViewText(R.id.tx_remaining_flow, buildPlaceholderText());
        notificationView.setTextViewText(R.id.tx_remaining_money, buildPlaceholderText());
        notificationView.setTextViewText(R.id.tx_state, "登录");
        Intent openIntent = new Intent(contextRef.get(), LoginActivity.class);
        // Passes the notification id to LoginActivity under NOTICE_ID.
        openIntent.putExtra("NOTICE_ID", R.string.app_name);
         /* create PendingIntent for notification */
        PendingIntent open_pendingIntent = PendingIntent.getActivity(contextRef.get(),
                (int) SystemClock.uptimeMillis(), openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Unlike the info version, both the button and the body open LoginActivity instead of
        // broadcasting a refresh; FLAG_UPDATE_CURRENT keeps the pending intent's extras current.
        notificationView.setOnClickPendingIntent(R.id.iv_refresh, open_pendingIntent);
        Notification notification2 = notification.build();
        if (Build.VERSION.SDK_INT >= 16) {
            notification2 = notification.build();
            notification2.bigContentView = notificationView;
        }
        notification2.contentView = notificationView;
        notification2.contentIntent = open_pendingIntent;
        notification2.icon = R.mipmap.ic_notification_log;
        manager.notify(R.string.app_name, notification2);
    }

    private RemoteViews buildRemoteViews(UserInfoResponse info, String status) {
        RemoteViews expandedView;
        /* the initial view of notification */
        expandedView = new RemoteViews(contextRef.get().getPackageName(),
                R.layout.ui_custom_notification);
        if (!TextUtils.isEmpty(info.getFirstNotice().getNote())) {
            expandedView.setTextViewText(R.id.flow_title, info.getFirstNotice().getNote());
        }
        if (!TextUtils.isEmpty(info.getFirstNotice().getData())) {
            expandedView.setTextViewText(R.id.tx_remaining_flow, buildColoredText(
                    Color.parseColor("#027ec8"), info.getFirstNotice().getData()));
        }
        if (!TextUtils.isEmpty(info.getSecondNotice().getNote())) {
            expandedView.setTextViewText(R.id.moeny_title, info.getSecondNotice().getNote());
        }
        if (!TextUtils.isEmpty(info.getSecondNotice().getData())) {
            expandedView.setTextViewText(R.id.tx_remaining_money, buildColoredText(
                    Color.parseColor("#edad1d"), info.getSecondNotice().getData() + info.getSecondNotice().getUnit()));
        }
        expandedView.setTextViewText(R.id.tx_state, status);
        return expandedView;
    }

    /**
     * 创建用不同颜色修饰的文字
     */
    private SpannableStringBuilder buildColoredText(int color, String text) {
        // The whole text takes the given color. Text containing 不限量 is sized 13dp throughout;
        // otherwise only the last character is set at 11dp and the rest at 13dp, so "2.5G" gives
        // "2.5" at 13dp and "G" at 11dp. Callers pass only non-empty text, which keeps the end
        // index text.length() - 1 from going negative.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        AbsoluteSizeSpan absoluteSizeSpan15 = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan absoluteSizeSpan8 = new AbsoluteSizeSpan(11, true);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(color);
        spannableStringBuilder.setSpan(blackSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (text.indexOf("不限量") >= 0) {
            spannableStringBuilder.setSpan(absoluteSizeSpan15, 0, text.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(absoluteSizeSpan15, 0, text.length() - 1, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(absoluteSizeSpan8, text.length() - 1, text.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    private SpannableStringBuilder buildPlaceholderText() {
        String text = "－ －";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        AbsoluteSizeSpan absoluteSizeSpan8 = new AbsoluteSizeSpan(11, true);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        // The spans cover indexes 0 to 2, which is the first two of the three characters, at 11dp.
        spannableStringBuilder.setSpan(blackSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(absoluteSizeSpan8, 0, 2, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    private void requestUserInfo() {
        // Builds the request map: jsonParam holds the encrypted fixed JSON query, and md5sign
        // comes from Utils.
        java.util.Map<String, String> map = new java.util.HashMap<String, String>();
        String jsonStr = "{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"queryDataInfo\"}";
        map.put("jsonParam", EncryptUtil.encrypt(jsonStr));
        map.put("md5sign", Utils.getMd5Sign());
        if (netApi == null) {
            return;
        }
        // The call runs on the io scheduler and delivers on the main thread, where the
        // notification is posted.
        netApi.getUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<UserInfoResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. The notification keeps whatever was last posted, and
                // lastRefreshTime still blocks retries for 10 seconds.
                Timber.d("ResidentNotificationHelper:%s", e.toString());
            }

            @Override
            public void onNext(BaseResponse<UserInfoResponse> response) {
                // Code 1 caches the user object under "userinfo" and shows it with an HH:mm stamp,
                // so 14:05 becomes "14:05更新". Code -1 logs out if the user is still logged in,
                // then shows the login version. Any other code changes nothing.
                if (response.getRetCode() == 1) {
                    Timber.d("ResidentNotificationHelper:%s", response.getRetObj().toString());
                    if (response.getRetObj() != null) {
                        ACache.get(DaggerApplication.getInstance().getAppContext()).put("userinfo", response.getRetObj());
                    }
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    showNotification(response.getRetObj(), simpleDateFormat.format(new Date()) + "更新");
                } else if (response.getRetCode() == -1) {
                    if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
                        LoginOutUtils.getInstance().logout2();
                    }
                    showLoginNotification();
                }
            }
        });
    }

}
