/*
 * Stand-in for ShareSDK's one-key share panel (not served). show(Context) opens a dialog listing
 * the platforms that are not hidden; the one picked gets the share parameters, then the customize
 * callback, then shares them through the stand-in Platform, which reports to the listener set
 * here. A test picks the platform by clicking its item in the dialog, and chooses success, error
 * or cancel with cn.sharesdk.framework.Platform.outcome. k(...) keeps the obfuscated name the code
 * calls: its real name is not known.
 */
package onekeyshare.themes;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    /**
     * A fixed list here; ShareSDK's panel lists the platforms configured for the app.
     */
    private static final List<String> PLATFORMS =
            Arrays.asList("Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo", "ShortMessage");

    private final HashMap<String, Object> params = new HashMap<>();
    private final List<String> hidden = new ArrayList<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    /** The stand-in has no editing page either way. */
    public void setSilent(boolean silent) {
    }

    /**
     * Ignored: the panel always looks the same, while ShareSDK lays it out per theme.
     */
    public void setTheme(OnekeyShareTheme theme) {
    }

    /** The panel is always a dialog. */
    public void setDialogMode(boolean dialogMode) {
    }

    /** There is no sign-on. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    /** The icon, or the image of an image share. */
    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void addHiddenPlatform(String platform) {
        hidden.add(platform);
    }

    /** The link of an image share (replaces the url). */
    public void k(String url) {
        params.put("url", url);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** The platform chooser. */
    public void show(Context context) {
        final List<String> shown = new ArrayList<>(PLATFORMS);
        shown.removeAll(hidden);
        new AlertDialog.Builder(context)
                .setItems(shown.toArray(new String[0]), (dialog, which) -> share(shown.get(which)))
                .show();
    }

    private void share(String name) {
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams shareParams = new Platform.ShareParams(params);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, shareParams);
        }
        platform.setPlatformActionListener(callback);
        platform.share(shareParams);
    }
}
