/*
 * Stand-in for the contact-sync SDK's session (com.chinamobile.icloud, not served): who syncs,
 * from which device, and the server's last verdict on the session (1 valid, 0 refused).
 */
package com.chinamobile.icloud.im.sync.model;

public class Auth {
    private String deviceId;
    private String channelId;
    private String session;
    private String apkVersion;
    private String userId;
    private int result_code = -1;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** -1 until the server has answered. */
    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int resultCode) {
        this.result_code = resultCode;
    }
}
