/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk, not served): its name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
