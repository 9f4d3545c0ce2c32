/*
 * Holds the three sign-in values as plain fields. Each setter returns this, so a caller can chain
 * setPassid, setSsoToken and setPintype while building a config. No value is checked or given a
 * default, so a field that was never set reads as null.
 */
package com.chinamobile.mcloud.common.sdk;

/**
 * What a sign-in to the cloud needs: the user's number (passid) and the token or password the
 * host app holds for it (ssoToken), with the kind of that token (pintype).
 */
public class MCloudLoginConfig {
    private String passid;
    private String ssoToken;
    private String pintype;

    public String getPassid() {
        return passid;
    }

    public MCloudLoginConfig setPassid(String passid) {
        this.passid = passid;
        return this;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public MCloudLoginConfig setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
        return this;
    }

    public String getPintype() {
        return pintype;
    }

    public MCloudLoginConfig setPintype(String pintype) {
        this.pintype = pintype;
        return this;
    }
}
