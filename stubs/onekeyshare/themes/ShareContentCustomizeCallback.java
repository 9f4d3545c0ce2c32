/*
 * Stand-in for ShareSDK's per-platform share content hook (not served): onShare(...) is called
 * with the chosen platform before it shares.
 */
package onekeyshare.themes;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams params);
}
