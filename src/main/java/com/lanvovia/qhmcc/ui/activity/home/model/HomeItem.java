/*
 * Gson model for one entry of the three home blocks, built by HomeDataLoader.list from the flow,
 * offers and market arrays. An absent jumps reads as 0 and an absent needLogin as false.
 */
package com.lanvovia.qhmcc.ui.activity.home.model;

/**
 * 首页区块（流量、优惠、商城）的一项；name 为 MORE 的一项是"更多"。点击时按 jumps 打开 url（见 JumpUtils）。
 */
public class HomeItem {

    private String name;
    private String contents;
    private String image;
    private String price;
    private int jumps;
    private String url;
    private boolean needLogin;

    public String getName() {
        return name;
    }

    public String getContents() {
        return contents;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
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
