/*
 * Keeps one process-wide cookie store and renders it for callers. getCookie joins every stored
 * cookie as name=value pairs with ';', and getValue looks up one cookie by its name.
 */
package com.lanvovia.qhmcc.net.cookie;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

/**
 * 旧版接口的 cookie，由 RequestSender 的 HTTP 客户端保存，网页从这里取出带上
 */
public class UrlCookieStore extends BasicCookieStore {

    /**
     * Created eagerly, so every caller of getInstance shares the same store.
     */
    private static final UrlCookieStore instance = new UrlCookieStore();

    public static UrlCookieStore getInstance() {
        return instance;
    }

    /** 该接口地址的 cookie，形如 "a=1;b=2"；没有时为 null */
    public String getCookie(String url) {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : getCookies()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        // An empty store leaves the builder empty, which is why null is returned rather than an
        // empty string.
        return sb.length() == 0 ? null : sb.toString();
    }

    public String getValue(String name) {
        for (Cookie cookie : getCookies()) {
            // If two cookies share a name, the first one returned by getCookies wins.
            if (cookie.getName().equals(name)) {
                return cookie.getValue();
            }
        }
        return null;
    }
}
