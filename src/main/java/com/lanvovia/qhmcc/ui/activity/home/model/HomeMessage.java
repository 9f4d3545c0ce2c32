/*
 * Gson model for one scrolling message from the messages array; MarqueeHandler displays its
 * msgContent. An absent jumps is 0 and an absent needLogin is false.
 */
package com.lanvovia.qhmcc.ui.activity.home.model;

/**
 * 首页滚动的一条消息；点击时按 jumps 打开 url（见 JumpUtils）
 */
public class HomeMessage {

    private String msgContent;
    private int jumps;
    private String url;
    private boolean needLogin;

    public String getMsgContent() {
        return msgContent;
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
