/*
 * Stand-in for ShareSDK's ShortMessage platform (cn.sharesdk, not served): its name, for ShareSDK.getPlatform.
 */
package cn.sharesdk.system.text;

public final class ShortMessage {
    public static final String NAME = "ShortMessage";

    private ShortMessage() {
    }
}
