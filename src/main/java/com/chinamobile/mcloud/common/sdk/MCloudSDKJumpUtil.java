/*
 * Static helpers open SDK screens. The launch methods pass a mode number to the launcher module;
 * the jump methods record a click event through RecordPackageUtils and then start the matching
 * module screen. Web pages open in RegisterWebActivity with title, URL and lock extras, once the
 * URL placeholders are replaced with a source value, the account and the token. A non-Activity
 * context gets FLAG_ACTIVITY_NEW_TASK, because Android requires a new task to start an activity
 * from outside an Activity.
 */
package com.chinamobile.mcloud.common.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.chinamobile.mcloud.common.R;
import com.chinamobile.mcloud.common.dispatch.ModuleDispatcher;
import com.chinamobile.mcloud.common.entity.FMModel;
import com.chinamobile.mcloud.common.record.core.RecordPackageUtils;
import com.chinamobile.mcloud.common.website.RegisterWebActivity;
import com.huawei.mcs.base.config.McsConfig;

@SuppressWarnings("ALL")
public class MCloudSDKJumpUtil {
    /**
     * Placeholder markers looked for in page URLs; String.replace swaps every occurrence of each
     * one, not just the first.
     */
    private final static String URL_OLD_SOURCE = "#source#";
    private final static String URL_OLD_ACCOUNT = "#account#";
    private final static String URL_OLD_TOKEN = "#rcsToken#";
    private final static String URL_OLD_MCMM_INDEX = "#mcmm_index#";


    /**
     * The four launch helpers differ only in the mode value passed to startLauncher (0, 1, 2 or
     * 3); what each value shows is decided inside the launcher module.
     */
    public static void launch(Context context) {
        ModuleDispatcher.requestModuleLauncher().startLauncher(context, 0);
    }

    public static void launchAlbumContact(Context context) {
        ModuleDispatcher.requestModuleLauncher().startLauncher(context, 1);
    }

    public static void launchAlbumSms(Context context) {
        ModuleDispatcher.requestModuleLauncher().startLauncher(context, 2);
    }

    public static void launchAll(Context context) {
        ModuleDispatcher.requestModuleLauncher().startLauncher(context, 3);
    }

    public static void launchAlbum(Context context) {
        ModuleDispatcher.requestModuleAlbum().startAlbumLauncher(context);
    }

    /**
     * 进入相册页面
     *
     * @param isAutoBackup 是否需要自动备份
     * @param context
     */
    public static void jumpAlbum(boolean isAutoBackup, Context context) {
        // Each jump records its click event first and only then starts the screen.
        RecordPackageUtils.getInstance().get("ZT.SDK.Andriod.main.page.click.album")
                .finishSimple(context, true);
        ModuleDispatcher.requestModuleAlbum().startAlbumBackupActivity(context, isAutoBackup);
    }

    /**
     * 进入信息备份页
     *
     * @param context
     */
    public static void jumpSms(Context context) {
        RecordPackageUtils.getInstance().get("ZT.SDK.Andriod.main.page.click.message")
                .finishSimple(context, true);
        ModuleDispatcher.requestModuleSMS().startSMSBackupActivity(context);
    }

    /**
     * 进入联系人备份页
     *
     * @param context
     */
    public static void jumpContact(Context context) {
        RecordPackageUtils.getInstance().get("ZT.SDK.Andriod.main.page.click.contacts")
                .finishSimple(context, true);
        ModuleDispatcher.requestModuleContact().startContactBackupActivity(context);
    }

    /**
     * 进入传输列表页
     *
     * @param context
     */
    public static void jumpTransferList(Context context) {
        RecordPackageUtils.getInstance().get("ZT.SDK.Andriod.main.page.click.transfer")
                .finishSimple(context, true);
        ModuleDispatcher.requestTransferContact().startTransferActivity(context);
    }

    /**
     * 进入文件管理页面
     *
     * @param context
     * @param fmModel 文件管理数据实体
     */
    public static void jumpToFileManager(Context context, FMModel fmModel) {
        Intent intent = new Intent(context, RegisterWebActivity.class);
        intent.putExtra("data_title", fmModel.getfMTitle());
        String originalUrl = fmModel.getfMUrl();
        // The source placeholder always becomes "android" here, while packUrl puts in "10000".
        originalUrl = originalUrl.replace(URL_OLD_SOURCE, "android");
        // The check reads McsConfig, but the value put in comes from fmModel; a null fMAccount or
        // fMToken makes String.replace throw NullPointerException.
        if (McsConfig.get("user_account") != null) {
            originalUrl = originalUrl.replace(URL_OLD_ACCOUNT, fmModel.fMAccount);
        }
        if (McsConfig.get("user_token") != null) {
            originalUrl = originalUrl.replace(URL_OLD_TOKEN, fmModel.fMToken);
        }
        // The index placeholder is always set to "1".
        String url = originalUrl.replace(URL_OLD_MCMM_INDEX, "1");
        intent.putExtra("data_url", url);
        intent.putExtra("data_lock", true);

        // Activity contexts keep the caller's task; any other context, such as the application,
        // needs a new task to start the page.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 进入活动列表页面
     */
    public static void jumpActivities(Context context) {
        RecordPackageUtils.getInstance().get("ZT.SDK.Andriod.main.page.click.activity")
                .finishSimple(context, true);
        Intent intent = new Intent(context, RegisterWebActivity.class);
        intent.putExtra("data_title", context.getResources().getString(R.string.mcloud_sdk_common_text_active));
        // The template carries all four placeholders. A null account or token in McsConfig skips
        // its replacement, so that placeholder stays in the URL as it is.
        String originalUrl = "http://portal.cloud.example:7070/portal/activity/index.jsp?token=#rcsToken#&account=#account#&source=#source#&mcmm_index=#mcmm_index#";
        originalUrl = originalUrl.replace(URL_OLD_SOURCE, "android");
        if (McsConfig.get("user_account") != null) {
            originalUrl = originalUrl.replace(URL_OLD_ACCOUNT, McsConfig.get("user_account"));
        }
        if (McsConfig.get("user_token") != null) {
            originalUrl = originalUrl.replace(URL_OLD_TOKEN, McsConfig.get("user_token"));
        }
        String url = originalUrl.replace(URL_OLD_MCMM_INDEX, "1");
        intent.putExtra("data_url", url);
        intent.putExtra("data_lock", true);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 进入会员中心页面
     */
    public static void jumpVipCenter(Context context) {
        RecordPackageUtils.getInstance().get("ZT.SDK.Andriod.main.page.click.extend")
                .finishSimple(context, true);
        Intent intent = new Intent(context, RegisterWebActivity.class);
        intent.putExtra("data_title", context.getString(R.string.mcloud_sdk_common_vip_center));
        String smPaly = "http://vip.cloud.example/marketPlat/membercenter/index.jsp?clientType=2&token=#rcsToken#&source=#source#";
        // packUrl sets the source to "10000" and uses empty strings for a missing account or
        // token. This template has no account placeholder, so only the token and source change.
        String url = packUrl(smPaly);

        intent.putExtra("data_url", url);
        intent.putExtra("data_old_url", "");
        intent.putExtra("data_can_share", false);
        intent.putExtra("data_lock", true);
        intent.putExtra("data_download_by_mcloud", true);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 返回主工程页
     *
     * @param context
     */
    public static void jumpMainActivity(Context context) {
        // Started by an implicit action, so some app must declare an activity for it or
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("com.chinamobile.mcloudsdkhalldemo.MainActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("token_invalidate", "\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u6b63\u5728\u91cd\u65b0\u767b\u5f55");
        context.startActivity(intent);

    }


    /**
     * 替换链接中的占位参数
     *
     * @param originalUrl
     * @return
     */
    private static String packUrl(String originalUrl) {
        // Unlike the inline replacements in jumpActivities, missing values become empty strings,
        // so no account or token placeholder survives; for example, with a null token,
        // "token=#rcsToken#" becomes "token=".
        String pageSource = "10000";
        String account = McsConfig.get("user_account");
        String token = McsConfig.get("user_token");

        return originalUrl.replace(URL_OLD_SOURCE, pageSource)
                .replace(URL_OLD_ACCOUNT, account != null ? account : "")
                .replace(URL_OLD_TOKEN, token != null && !token.equals("") ? token : "");
    }
}
