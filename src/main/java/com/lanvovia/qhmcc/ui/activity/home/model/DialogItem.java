/*
 * Gson model of the home popup notice, filled by field name from the response's dialog object. It
 * has no setters; absent numbers stay 0 and absent strings stay null.
 */
package com.lanvovia.qhmcc.ui.activity.home.model;

/**
 * 首页弹出一次的公告；确认时按 jumps 打开 url（见 JumpUtils）
 */
public class DialogItem {

    private int id;
    private String title;
    private String content;
    private int jumps;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getJumps() {
        return jumps;
    }

    public String getUrl() {
        return url;
    }
}
