package com.lanvovia.qhmcc.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.jpush.JPushInfo;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.LoginOutUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MyReceiver extends BroadcastReceiver {
    /**
     * This list is filled from preferences only in saveNotification; before that, it is empty on
     * this receiver object.
     */
    List<JPushInfo> pushInfoList = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as one caused by a broadcast with no extras, is logged and
        // swallowed, so onReceive never throws.
        try {
            Bundle bundle = intent.getExtras();
            Timber.d("JIGUANG-Example%s", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundle);

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Timber.d("JIGUANG-Example%s", "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Timber.d("JIGUANG-Example%s", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // Custom messages and opened notifications go through the same jump handling.
                handleNotificationIntent(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Timber.d("JIGUANG-Example%s", "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Timber.d("JIGUANG-Example%s", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                //通知栏中保存的信息
                saveNotification(bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Timber.d("JIGUANG-Example%s", "[MyReceiver] 用户点击打开了通知");
                handleNotificationIntent(context, bundle);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Timber.d("JIGUANG-Example%s", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Timber.d("JIGUANG-Example%s", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Timber.d("JIGUANG-Example%s", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Timber.d("JIGUANG-Example%s", e.toString());
        }
    }


    /**
     * The extras JSON decides the target. If "resetLogin" is present, the login is reset when its
     * value is "1", and in every case the main screen opens and no jump is made. A missing
     * jumpType or jumpUrl, or extras that fail to parse, also lead to the main screen.
     */
    private void handleNotificationIntent(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        int nid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            if (jsonObject.has("resetLogin")) {
                String resetLogin = jsonObject.getString("resetLogin");
                if (!TextUtils.isEmpty(resetLogin) && TextUtils.equals(resetLogin, "1"))
                    LoginOutUtils.getInstance().resetLogin();

                //还得返回才行
                ARouter.getInstance().build("/activity/main").navigation();
                return;
            }
            String jumpUrl = null, jumpType = null, isLogin = null;
            jumpUrl = jsonObject.has("jumpUrl") ? jsonObject.getString("jumpUrl") : null;
            jumpType = jsonObject.has("jumpType") ? jsonObject.getString("jumpType") : null;
            isLogin = jsonObject.has("isLogin") ? jsonObject.getString("isLogin") : null;
            // Marks the first entry with this notification id as read in the in-memory list.
            int size = pushInfoList.size();
            for (int i = 0; i < size; i++) {
                if (pushInfoList.get(i).getNid() == nid) {
                    pushInfoList.get(i).setRead(true);
                    break;
                }
            }


            if ((TextUtils.isEmpty(jumpType) || TextUtils.isEmpty(jumpUrl))) {
                ARouter.getInstance().build("/activity/main").navigation();
            } else {
                JumpHelperUtils.jumpTo(context, jumpType, jumpUrl, isLogin, null);
            }
        } catch (JSONException e) {
            ARouter.getInstance().build("/activity/main").navigation();
            return;
        }


    }


    /**
     * Reloads the stored list on each received notification. Messages that carry "resetLogin" are
     * never stored.
     */
    private void saveNotification(Bundle bundle) {
        pushInfoList = PreferencesUtils.getList(DaggerApplication.getInstance().getAppContext(), "push_msg_key", JPushInfo.class);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Timber.d("JIGUANG-Example:%s", extras);
        JPushInfo jPushInfo = new JPushInfo();
        try {
            JSONObject jsonObject = new JSONObject(extras);
            if (jsonObject.has("resetLogin")) {
                String resetLogin = jsonObject.getString("resetLogin");
                if (!TextUtils.isEmpty(resetLogin) && TextUtils.equals(resetLogin, "1"))
                    LoginOutUtils.getInstance().resetLogin();
                return;
            }

            String jumpUrl, jumpType, isLogin;
            jumpUrl = jsonObject.has("jumpUrl") ? jsonObject.getString("jumpUrl") : null;
            jumpType = jsonObject.has("jumpType") ? jsonObject.getString("jumpType") : null;
            isLogin = jsonObject.has("isLogin") ? jsonObject.getString("isLogin") : null;
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            int nid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

            jPushInfo.setJumpUrl(jumpUrl);
            jPushInfo.setJumpType(jumpType);
            jPushInfo.setIsLogin(isLogin);
            jPushInfo.setContent(content);
            jPushInfo.setTitle(title);
            jPushInfo.setNid(nid);
            jPushInfo.setRead(false);



            // A new entry goes to index 0 only if no stored entry has the same title and content.
            // For an empty list, the entry is added here, and the loop then matches it and stops,
            // so it is added only once.
            if (pushInfoList.size() == 0) {
                pushInfoList.add(0, jPushInfo);
            }
            int size = pushInfoList.size();
            for (int i = 0; i < size; i++) {
                if (!(TextUtils.equals(pushInfoList.get(i).getTitle().toString(), jPushInfo.getTitle()) && TextUtils.equals(pushInfoList.get(i).getContent().toString(), jPushInfo.getContent()))) {
                    if (i == size - 1) {
                        pushInfoList.add(0, jPushInfo);
                    }

                } else {
                    break;
                }

            }

            saveMessagesAndUnreadCount();

        } catch (JSONException e) {
            return;
        }


    }

    void saveMessagesAndUnreadCount() {
        // Newest entries sit at index 0, so trimming from the end keeps the 25 newest. For
        // example, 27 entries lose the 2 oldest. The unread count is computed after trimming.
        while (pushInfoList.size() > 25) {
            pushInfoList.remove(pushInfoList.size() - 1);
        }
        int unreadCount = 0;
        int size = pushInfoList.size();
        for (int i = 0; i < size; i++) {
            if (!pushInfoList.get(i).isRead())
                unreadCount++;
        }
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "unread_count", unreadCount);
        PreferencesUtils.putList(DaggerApplication.getInstance().getAppContext(), "push_msg_key", pushInfoList);


    }
}
