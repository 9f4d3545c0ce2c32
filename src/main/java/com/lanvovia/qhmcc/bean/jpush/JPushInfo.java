/*
 * Holds one notification's id, title, content, jump type and target, and whether login is needed,
 * the last kept as text. A read flag starts false until setRead changes it. Every field has a
 * plain getter and setter, and being Serializable lets the whole object be stored or passed on.
 */
package com.lanvovia.qhmcc.bean.jpush;

import java.io.Serializable;

/**
 * A push notification kept on the phone for the message center.
 */
public class JPushInfo implements Serializable {
    /**
     * An int that stays 0 until setNid is called.
     */
    private int nid;
    private String title;
    private String content;
    private String jumpType;
    private String jumpUrl;
    private String isLogin;
    private boolean read;

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
