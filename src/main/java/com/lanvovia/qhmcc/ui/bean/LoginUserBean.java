/*
 * Serializable record of the logged-in user. Mobile, secretPwd and clientLoginState can be set
 * directly; userName and userAreaNum have getters only.
 */
package com.lanvovia.qhmcc.ui.bean;

import java.io.Serializable;

/**
 * 登录成功后保存的用户信息
 */
public class LoginUserBean implements Serializable {

    private String mobile;
    private String userName;
    private String userAreaNum;
    private String secretPwd;
    /** 1 为密码登录，0 为短信登录 */
    private int clientLoginState;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAreaNum() {
        return userAreaNum;
    }

    public void setSecretPwd(String secretPwd) {
        this.secretPwd = secretPwd;
    }

    public int getClientLoginState() {
        return clientLoginState;
    }

    public void setClientLoginState(int clientLoginState) {
        this.clientLoginState = clientLoginState;
    }
}
