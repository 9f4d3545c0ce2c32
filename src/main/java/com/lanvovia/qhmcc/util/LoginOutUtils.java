/*
 * Clears the user's login state at two strengths, both ending by posting a logged-out
 * LoginMessageEvent and removing the push alias and tags. logout2 also clears the auth helper
 * cache, logs out of the MCloud SDK, records a Baidu statistics event and empties the ACache
 * except for one preserved entry. resetLogin only drops the login cookie and stores login false
 * and resetlogin true.
 */
package com.lanvovia.qhmcc.util;

import com.baidu.mobstat.StatService;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.request.LoginMessageEvent;
import com.lanvovia.qhmcc.util.cache.ACache;

import org.greenrobot.eventbus.EventBus;

public class LoginOutUtils {
    static LoginOutUtils instance;

    public static LoginOutUtils getInstance() {
        if (instance == null) {
            instance = new LoginOutUtils();
        }
        return instance;
    }

    /**
     * 退出登录
     */
    public void logout2() {
        // The helper cache is cleared only when the application and its helper both exist; the
        // calls below use the application instance without that check.
        if (DaggerApplication.getInstance() != null && DaggerApplication.getInstance().getAuthnHelper() != null) {
            DaggerApplication.getInstance().getAuthnHelper().clearChache();
        }
        MCloudSDK.getInstance().logout();
        StatService.onEvent(DaggerApplication.getInstance().getAppContext(), "login", "退出登录", 1);
        PreferencesUtils.remove(DaggerApplication.getInstance().getAppContext(), "logincookie");
        //清空缓存时保留caimmunicate
        String immunicate = ACache.get(DaggerApplication.getInstance().getAppContext()).getAsString("caimmunicate");
        ACache.get(DaggerApplication.getInstance().getAppContext()).clear();
        ACache.get(DaggerApplication.getInstance().getAppContext()).put("caimmunicate", immunicate);
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "login", false);
        LoginMessageEvent messageEvent = new LoginMessageEvent(false);
        EventBus.getDefault().post(messageEvent);
        //退出登录后取消推送的alias和tag
        PushUtil.getInstance().deleteAlias();
        PushUtil.getInstance().cleanTags();
    }

    /**
     * 重置登录状态
     */
    public void resetLogin() {
        // Unlike logout2, leaves the MCloud session, the ACache and the auth helper untouched.
        PreferencesUtils.remove(DaggerApplication.getInstance().getAppContext(), "logincookie");
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "login", false);
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "resetlogin", true);
        LoginMessageEvent messageEvent = new LoginMessageEvent(false);
        EventBus.getDefault().post(messageEvent);
        //退出登录后取消推送的alias和tag
        PushUtil.getInstance().deleteAlias();
        PushUtil.getInstance().cleanTags();
    }
}
