/*
 * An immutable flag event: the value is fixed in the constructor and has no setter.
 */
package com.lanvovia.qhmcc.bean.request;

/**
 * Posted on the EventBus when the user logs in (true) or out (false).
 */
public class LoginMessageEvent {
    private boolean login;

    public LoginMessageEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
