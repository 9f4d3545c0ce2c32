/*
 * Registers and clears the JPush alias and tags. The alias is the stored mobile number, so it must
 * be saved before setAlias; otherwise an empty alias is sent. Each call passes a fresh sequence
 * number so its asynchronous result can be matched.
 */
package com.lanvovia.qhmcc.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lanvovia.qhmcc.DaggerApplication;

import java.util.Collections;

/**
 * The push alias and tags of the logged-in user: the alias is the mobile number, the tag the
 * app's version name. Set on login, cleared on logout; results arrive in MyJPushMessageReceiver.
 */
public class PushUtil {
    private static PushUtil instance;
    /**
     * Incremented before each call, so the first request uses 1 and every request gets a distinct
     * number.
     */
    private int sequence;

    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }

    private Context context() {
        return DaggerApplication.getInstance().getAppContext();
    }

    public void setAlias() {
        JPushInterface.setAlias(context(), ++sequence, (String) PreferencesUtils.get(context(), "mobile", ""));
    }

    public void deleteAlias() {
        JPushInterface.deleteAlias(context(), ++sequence);
    }

    public void addTags() {
        JPushInterface.addTags(context(), ++sequence, Collections.singleton("v" + Utils.getVersionName(context())));
    }

    public void cleanTags() {
        JPushInterface.cleanTags(context(), ++sequence);
    }
}
