/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk, not served): its name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
