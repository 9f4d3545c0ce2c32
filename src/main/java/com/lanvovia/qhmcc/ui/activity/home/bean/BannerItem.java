/*
 * Read-only data for one banner slide: image, jump type, target url and login requirement; the
 * class has no setters.
 */
package com.lanvovia.qhmcc.ui.activity.home.bean;

/**
 * 首页轮播的一张图；点击时按 jumps 打开 url（见 JumpUtils）
 */
public class BannerItem {

    private String img;
    private int jumps;
    private String url;
    private boolean needLogin;

    public String getImg() {
        return img;
    }

    public int getJumps() {
        return jumps;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }
}
