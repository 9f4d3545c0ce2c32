/*
 * Holds the settings that MCSManager uses to initialize mCloud, with each setter returning this so
 * that calls can chain. MCSManager's init reads clientType, versionCode, channel, cpid, ssoKey and
 * enableRelease once. Of these, only versionCode is read again later, by login and refreshToken.
 * Every boolean flag defaults to true.
 */
package com.chinamobile.mcloud.common.sdk;

/**
 * mCloud 初始化配置
 * */
public class MCloudInitConfig {

    //终端类型
    private String clientType;

    //渠道号
    private String channel;

    //子渠道号
    private String subChannel;

    //广告渠道标识
    private String advertChannel;

    //客户端version code
    private String versionCode;

    //mCloud 标识 ID
    private String cpid;

    /**
     * Stored in McsConfig as mcloud_login_key and later passed to McloudSsoLogin as its sso key.
     */
    private String ssoKey;


    /**
     * Leaving a flag unset means the feature is enabled.
     */
    private boolean enableAdvert = true;

    private boolean enableTransfer = true;

    private boolean enableVipCenter = true;

    /**
     * Passed to Constants.resetEnv before the server addresses are read, so it decides which
     * address values init stores.
     */
    private boolean enableRelease = true;

    public String getClientType() {
        return clientType;
    }

    /**
     * Returns this, so calls chain, for example new
     * MCloudInitConfig().setClientType(a).setChannel(b).
     */
    public MCloudInitConfig setClientType(String clientType) {
        this.clientType = clientType;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public MCloudInitConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public MCloudInitConfig setSubChannel(String subChannel) {
        this.subChannel = subChannel;
        return this;
    }

    public String getAdvertChannel() {
        return advertChannel;
    }

    public MCloudInitConfig setAdvertChannel(String advertChannel) {
        this.advertChannel = advertChannel;
        return this;
    }

    public String getVersionCode() {
        return versionCode;
    }

    /**
     * Changing this after MCSManager is built changes the version options sent on later logins and
     * refreshes, but not the applicationVersion that init already stored.
     */
    public MCloudInitConfig setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getCpid() {
        return cpid;
    }

    public MCloudInitConfig setCpid(String cpid) {
        this.cpid = cpid;
        return this;
    }

    public String getSsoKey() {
        return ssoKey;
    }

    public MCloudInitConfig setSsoKey(String ssoKey) {
        this.ssoKey = ssoKey;
        return this;
    }

    public boolean isEnableAdvert() {
        return enableAdvert;
    }

    public MCloudInitConfig setEnableAdvert(boolean enableAdvert) {
        this.enableAdvert = enableAdvert;
        return this;
    }

    public boolean isEnableTransfer() {
        return enableTransfer;
    }

    public MCloudInitConfig setEnableTransfer(boolean enableTransfer) {
        this.enableTransfer = enableTransfer;
        return this;
    }

    public boolean isEnableVipCenter() {
        return enableVipCenter;
    }

    public MCloudInitConfig setEnableVipCenter(boolean enableVipCenter) {
        this.enableVipCenter = enableVipCenter;
        return this;
    }

    public boolean isEnableRelease() {
        return enableRelease;
    }

    /**
     * Has effect only if set before MCSManager is constructed, because init reads it once.
     */
    public MCloudInitConfig setEnableRelease(boolean enableRelease) {
        this.enableRelease = enableRelease;
        return this;
    }
}
