/*
 * Wraps a private SharedPreferences file that holds the push flag, the per-type receive flags, the
 * lock screen type and the push token. Every getInstance or from call builds a new wrapper over
 * the application context's preferences, so instances share state through the file and not through
 * the object. Several getters are aliases that return the same values.
 */
package com.lanvovia.qhmcc.ui.activity.message.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.qhmcc.utils.DeviceInfo;

/**
 * 消息与推送的设置（是否接收推送、各类消息是否接收、锁屏提醒方式），交给推送客户端的设置串
 */
public class MessageConfig {

    private final SharedPreferences prefs;

    private MessageConfig(Context context) {
        // Using the application context keeps the wrapper from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("message_config", Context.MODE_PRIVATE);
    }

    public static MessageConfig getInstance(Context context) {
        return new MessageConfig(context);
    }

    public static MessageConfig from(Context context) {
        return getInstance(context);
    }

    public boolean isPushEnabled() {
        return prefs.getBoolean("push_enabled", true);
    }

    public boolean isReceiveEnabled() {
        return isPushEnabled();
    }

    public boolean isTypeReceiveEnabled(String typeId) {
        // The key is "receive_" plus the type id, and an unset type reads as enabled.
        return prefs.getBoolean("receive_" + typeId, true);
    }

    public void setPushEnabled(boolean enabled) {
        // apply writes to disk asynchronously, but later reads in the same process see the new
        // value at once.
        prefs.edit().putBoolean("push_enabled", enabled).apply();
    }

    public void setTypeReceiveEnabled(String typeId, boolean enabled) {
        prefs.edit().putBoolean("receive_" + typeId, enabled).apply();
    }

    public void setLockScreenType(String type) {
        prefs.edit().putString("lock_screen_type", type).apply();
    }

    /** 锁屏提醒方式："1" 声音，"0" 静默 */
    public String getLockScreenType() {
        return prefs.getString("lock_screen_type", "1");
    }

    /** 推送设置串："推送开关;锁屏提醒方式" */
    public String getPushSetting() {
        // With push off and the default lock type, this returns "0;1".
        return (isPushEnabled() ? "1" : "0") + ";" + getLockScreenType();
    }

    public String getPushSettings() {
        return getPushSetting();
    }

    public String getPushOptions() {
        return getPushSetting();
    }

    public String getClientOptions() {
        return getPushSetting();
    }

    /** 推送服务给本机的标识，未注册时为空 */
    public String getToken() {
        return prefs.getString("push_token", "");
    }

    public String getChannel() {
        return DeviceInfo.getChannel();
    }
}
