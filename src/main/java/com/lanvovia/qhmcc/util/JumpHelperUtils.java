/*
 * Routes a navigation request by type and target. One special target starts an MCloud SSO login
 * and, on success, opens the SDK's album SMS screen; other targets are opened directly or only
 * after the app login, according to a login-required flag. Native targets go through ARouter under
 * an /activity/ prefix, and type "1" targets open their URL in the web activity when the network
 * is available. The SSO callback reads the context saved in a static field by jumpTo and retries
 * login through a static counter, so that state is shared by every call. Also builds ShareSDK
 * one-key share dialogs from a ShareNode or from plain text.
 */
package com.lanvovia.qhmcc.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chinamobile.mcloud.common.sdk.MCloudLoginConfig;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.share.ShareNode;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.sharecallback.OneKeyShareCallback;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.widget.MyProgressDialogView;

import onekeyshare.themes.OnekeyShare;
import onekeyshare.themes.OnekeyShareTheme;
import onekeyshare.themes.ShareContentCustomizeCallback;

import timber.log.Timber;

public class JumpHelperUtils {
    /**
     * Set only when an SSO login starts; the login callback launches the album screen with it, so
     * it holds the context from the latest such call.
     */
    private static Context appContext; //上下文对象

    /**
     * Returns without doing anything unless both type and target are non-empty. loginRequired "0"
     * skips the login check, "1" or empty requires login, and any other value does nothing;
     * surrounding spaces are trimmed first.
     */
    public static void jumpTo(final Context context, String type, String target, String loginRequired, Bundle bundle) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(target)) {
            return;
        }

        //首先做登录判断,和登录配置
        if (target.equals("backupMessWithImg")) {

            // The progress dialog stays up until the login callback dismisses it or one of the
            // early exits below does.
            MyProgressDialogView.show(context, context.getString(R.string.loading_progress_text), 2);


            // Not logged in to the app: open the login route and stop without starting SSO.
            boolean isLogin = PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext());
            if (!isLogin) {
                //尚未登录
                ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim).navigation();
                MyProgressDialogView.dismiss();
                return;
            }
            // The stored login cookie serves as the SSO token and the stored mobile as the pass
            // id; if either is empty, SSO is skipped and a failure toast is shown.
            String logincookie = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "logincookie", "");
            String passid = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "mobile", "");
            if (!TextUtils.isEmpty(logincookie) && !TextUtils.isEmpty(passid)) {
                // Saved before loginSSO because the callback runs later and reaches the context
                // only through this field.
                appContext = context;
                MCloudLoginConfig mCloudLoginConfig = new MCloudLoginConfig();
                mCloudLoginConfig
                        .setPassid(passid)
                        .setSsoToken(logincookie)
                        .setPintype("4");
                MCloudSDK.getInstance().loginSSO(mCloudLoginConfig, createLoginCallback(passid, logincookie));
            } else {
                Utils.showCenterToast(context, "和彩云登录失败！");
                MyProgressDialogView.dismiss();
            }
            // This target never goes through the loginRequired handling below.
            return;
        }

        //是否需要登录
        if (TextUtils.isEmpty(loginRequired)) {
            loginRequired = "1";
        }

        if (loginRequired.trim().equals("0")) {
            //不需要做登录校验
            navigate(context, type, target, bundle);
        } else if (loginRequired.trim().equals("1")) {
            //做登录校验
            boolean isLogin = PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext());
            if (isLogin) {
                //已经登录
                navigate(context, type, target, bundle);
            } else {
                // Hands target and type to the login screen instead of navigating.
                LoginActivity.launch(context, target, type);
            }
        }

    }


    /**
     * Type "0" is a native ARouter path and "1" is a web URL; other types do nothing. A bare
     * native name is prefixed, so "setting" becomes "/activity/setting", while a target already
     * containing "/activity/" is used as is.
     */
    private static void navigate(Context context, String type, String target, Bundle bundle) {
        if (TextUtils.equals(type, "0")) {//原生
            if (!TextUtils.isEmpty(target) && !target.contains("/activity/")) {
                target = "/activity/" + target;
            }
            if (bundle != null) {
                ARouter.getInstance().build(target).with(bundle).navigation();
            } else {
                ARouter.getInstance().build(target).navigation();
            }
        } else if (TextUtils.equals(type, "1")) {//h5页面
            // Without network only a toast is shown, and the web page is not opened.
            if (Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
                Bundle bundles = new Bundle();
                bundles.putString("url", target);
                ARouter.getInstance().build("/activity/web").with(bundles).navigation();
            } else {
                Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), context.getString(R.string.net_work_is_link));
            }
        }
    }

    /**
     * Every field defaults to null when node is null. For a nav share that is not an image share,
     * empty title, icon, content and url fall back to the Config.SHARE_SDK defaults. A non-empty
     * advert image later replaces the icon, because setImageUrl is called again.
     */
    public static void share(ShareNode node, Context context) {
        String title = null;
        String icon = null;
        String url = null;
        String content = null;
        String imgUrl = null;
        String imgShareUrl = null;
        if (node != null) {
            //分享
            title = node.getShareTitle();
            icon = node.getShareImage();
            url = node.getShareUrl();
            content = node.getShareContent();
            imgUrl = node.getAdvertImage();
            imgShareUrl = node.getAdvertUrl();
        }
        if (node != null && node.isNavShare()
                && !node.isImagShare()) {
            //原声导航页直接分享
            title = TextUtils.isEmpty(title) ? Config.SHARE_SDK.shareTitle : title;
            icon = TextUtils.isEmpty(icon) ? Config.SHARE_SDK.shareIconUrl : icon;
            content = TextUtils.isEmpty(content) ? Config.SHARE_SDK.shareContent : content;
            url = TextUtils.isEmpty(url) ? Config.SHARE_SDK.shareUrl : url;
        }

        //自定义分页面
        OnekeyShare oks = new OnekeyShare();
        oks.setSilent(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode(true);
        oks.disableSSOWhenAuthorize();

        oks.setImageUrl(icon);
        oks.setTitleUrl(url);
        oks.setTitle(title);
        oks.setSite("移动吧");

        oks.setSiteUrl(url);
        oks.setUrl(url);
        oks.setTitle(title);
        oks.setText(content);
        // Copied into a final local so the anonymous callback can read it.
        final String smsUrl = url;
        //短信分享时使用默认分享内容加链接
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For example, with url "u" the SMS text becomes shareContent followed by ";u";
                // with no url, shareContent is followed by a full stop.
                if ("ShortMessage".equals(platform.getName())) {
                    if (TextUtils.isEmpty(smsUrl)) {
                        paramsToShare.setText(Config.SHARE_SDK.shareContent + "。");
                    } else {
                        paramsToShare.setText(Config.SHARE_SDK.shareContent + ";" + smsUrl);
                    }
                }
            }
        });
        // oks.k receives the advert URL only when an advert image is also present.
        if(!TextUtils.isEmpty(imgUrl)){
            oks.setImageUrl(imgUrl);
            if(!TextUtils.isEmpty(imgShareUrl)){
                oks.k(imgShareUrl);
            }

        }

        OneKeyShareCallback shareCallback = new OneKeyShareCallback();
        oks.setCallback(shareCallback);

        oks.show(context);
    }

    public static void shareToQzoneAndSms(String content, Context context) {
        //自定义分页面
        OnekeyShare oks = new OnekeyShare();

        // QZone and ShortMessage are removed from the platform list, and only text is set: no
        // title, URL or image.
        oks.addHiddenPlatform("QZone");
        oks.addHiddenPlatform("ShortMessage");
        oks.setSilent(false);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setDialogMode(true);
        oks.disableSSOWhenAuthorize();
        oks.setText(content);
        oks.show(context);
    }


    /**
     * Static and only ever incremented, so the limit applies across all SSO logins in the process.
     */
    private static int reloginCount;//尝试自动登录和彩云的次数

    private static MCloudSDK.Callback createLoginCallback(final String passid, final String ssoToken) {
        return new MCloudSDK.Callback() {

            @Override
            public void onLoginResult(boolean success, String message) {
                // Dismissed on both outcomes; on failure nothing else happens.
                MyProgressDialogView.dismiss();
                if (success) {
                    //授权带回调，登录成功回调
                    Timber.d("JumpHelperUtils>>>:%s", "和彩云登录鉴权成功！");
                    // Uses the context stored by jumpTo, so the album screen opens from the latest
                    // caller.
                    if (appContext != null) {
                        MCloudSDK.getInstance().launchAlbumSms(appContext);
                    }
                }
            }

            @Override
            public void loginAgain(boolean reLogin) {
                if (reLogin) {
                    // Counts 0 through 3 pass the check, giving at most four reLoginSSO calls;
                    // later requests are ignored.
                    if (reloginCount < 4) {
                        //尝试重新登录，最多4次
                        MCloudLoginConfig mCloudLoginConfig = new MCloudLoginConfig();
                        mCloudLoginConfig
                                .setPassid(passid)
                                .setSsoToken(ssoToken)
                                .setPintype("4");
                        MCloudSDK.getInstance().reLoginSSO(mCloudLoginConfig);
                        reloginCount++;
                    }
                }
            }

        };
    }

}
