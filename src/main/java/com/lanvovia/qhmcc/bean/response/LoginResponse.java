/*
 * Carries the two values of a login answer through getters only; each stays null when the answer
 * lacks it.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;

/**
 * A login answer: the session token and the mobile number (encrypted with EncryptUtil).
 */
public class LoginResponse implements Serializable {
    private String mobile;
    private String userToken;

    public String getMobile() {
        return mobile;
    }

    public String getUserToken() {
        return userToken;
    }
}
