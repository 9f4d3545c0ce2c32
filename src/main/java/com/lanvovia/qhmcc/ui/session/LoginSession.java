/*
 * Process-wide singleton that holds the selected tab tag in memory. It reads session cookies by
 * name from UrlCookieStore on every call rather than caching them.
 */
package com.lanvovia.qhmcc.ui.session;

import com.lanvovia.qhmcc.net.cookie.UrlCookieStore;

/**
 * 当前会话：选中的页签，以及登录后服务端下发的会话 cookie
 */
public class LoginSession {

    private static final LoginSession instance = new LoginSession();

    /**
     * Null until setCurrentTag is called; it is not persisted.
     */
    private String currentTag;

    public static LoginSession getInstance() {
        return instance;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    public String getSsoCookie() {
        return UrlCookieStore.getInstance().getValue("SSOCookie");
    }

    public String getSmsNoPwdLoginCookie() {
        return UrlCookieStore.getInstance().getValue("SmsNoPwdLoginCookie");
    }

    /** 广告图片所属的用户编号，没有保存广告时为 -1 */
    public int getUserId() {
        return -1;
    }
}
