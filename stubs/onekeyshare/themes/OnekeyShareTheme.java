/*
 * Stand-in for ShareSDK's one-key share themes (not served); the stand-in has one look.
 */
package onekeyshare.themes;

public enum OnekeyShareTheme {
    /**
     * ShareSDK also has SKYBLUE; this stub has CLASSIC only.
     */
    CLASSIC
}
