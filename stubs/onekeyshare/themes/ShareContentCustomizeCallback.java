/*
 * Stand-in for ShareSDK's per-platform share content hook (not served), under the name the code
 * calls: a(...) is onShare, called with the chosen platform before it shares.
 */
package onekeyshare.themes;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void a(Platform platform, Platform.ShareParams params);
}
