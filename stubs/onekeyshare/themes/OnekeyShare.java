/*
 * Stand-in for ShareSDK's one-key share panel (not served), under the obfuscated names the code
 * calls (real names in the comments). show (a(Context)) opens a dialog listing the platforms that
 * are not hidden; the one picked gets the share parameters, then the customize callback, then
 * shares them through the stand-in Platform, which reports to the listener set here. A test picks
 * the platform by clicking its item in the dialog, and chooses success, error or cancel with
 * cn.sharesdk.framework.Platform.outcome.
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
    private static final List<String> PLATFORMS =
            Arrays.asList("Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo", "ShortMessage");

    private final HashMap<String, Object> params = new HashMap<>();
    private final List<String> hidden = new ArrayList<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    /** setSilent: the stand-in has no editing page either way. */
    public void a(boolean silent) {
    }

    /** setTheme. */
    public void a(OnekeyShareTheme theme) {
    }

    /** setDialogMode: the panel is always a dialog. */
    public void b(boolean dialogMode) {
    }

    /** disableSSOWhenAuthorize: there is no sign-on. */
    public void a() {
    }

    /** setTitle. */
    public void a(String title) {
        params.put("title", title);
    }

    /** setUrl. */
    public void b(String url) {
        params.put("url", url);
    }

    /** setText. */
    public void c(String text) {
        params.put("text", text);
    }

    /** setText, the form used when only text is shared. */
    public void d(String text) {
        params.put("text", text);
    }

    /** setImageUrl (the icon). */
    public void e(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    /** setTitleUrl. */
    public void f(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    /** setSite. */
    public void g(String site) {
        params.put("site", site);
    }

    /** setSiteUrl. */
    public void h(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    /** addHiddenPlatform. */
    public void i(String platform) {
        hidden.add(platform);
    }

    /** setImageUrl for an image share (replaces the icon). */
    public void j(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    /** The link of an image share (replaces the url). */
    public void k(String url) {
        params.put("url", url);
    }

    /** setShareContentCustomizeCallback. */
    public void a(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** setCallback. */
    public void a(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** show: the platform chooser. */
    public void a(Context context) {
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
            customizeCallback.a(platform, shareParams);
        }
        platform.setPlatformActionListener(callback);
        platform.share(shareParams);
    }
}
