/*
 * Application subclass that sets up the app-wide services when the process starts and keeps a
 * registry of live activities. onCreate publishes the static instance and the application context
 * first. It then builds the Dagger component and starts routing, logging, image loading, the X5
 * web core, push, statistics, crash reporting, foreground/background tracking, authentication and
 * cloud SDKs in a fixed sequence. The activities list is filled by callers through addActivity and
 * emptied by activity-destroy callbacks or by finishAllActivities. buildPermissionText and its two
 * helpers turn a list of permission names into one comma-joined label string.
 */
package com.lanvovia.qhmcc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.bugtags.library.Bugtags;
import com.bugtags.library.BugtagsOptions;
import com.chinamobile.mcloud.common.sdk.MCloudInitConfig;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.cmic.cmccssolibrary.auth.AuthnHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.smtt.sdk.QbSdk;
import com.lanvovia.qhmcc.ioc.Compontent.AppComponent;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerAppComponent;
import com.lanvovia.qhmcc.ioc.module.AppModule;
import com.lanvovia.qhmcc.util.ActivityCollector;
import com.lanvovia.qhmcc.ioc.module.GsdxNetApiModule;
import com.lanvovia.qhmcc.model.network.HttpErrorHandler;
import com.lanvovia.qhmcc.util.AppFrontBackHelperUtil;
import com.lanvovia.qhmcc.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DaggerApplication extends MainApplication {

    /**
     * Set by the first onCreate and never cleared; getInstance returns null before that runs.
     */
    private static DaggerApplication    instance;
    private        Context              appContext;
    private        AppComponent         appComponent;
    /**
     * True from a TRIM_MEMORY_UI_HIDDEN notice until the next activity resume.
     */
    private        boolean              inBackground;
    /**
     * Filled only by callers of addActivity; ArrayList.add accepts duplicates, and remove drops
     * only the first match.
     */
    private        List<Activity>       activities = new ArrayList<>();
    private              AuthnHelper            authnHelper;

    public AuthnHelper getAuthnHelper() {
        return authnHelper;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext must be assigned before the init calls below, because
        // initImageLoader and initAuthnHelper read them through getInstance().
        if (instance == null) {
            instance = this;

        }
        appContext = getApplicationContext();

        initDagger();
        initEmpty();
        initTimber();
        initARouter();
        initImageLoader();
        initX5Environment();
        initJPush();
        initStatChannel();
        HttpErrorHandler.init(getApplicationContext());
        initBugtags();
        initAppFrontBackListener();
        initAuthnHelper();
        initMCloud();
        registerActivityCallbacks();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes each non-null registered activity and then empties the list; finish() does not
     * destroy at once, so the later destroy callback's removeActivity finds nothing left to
     * remove.
     */
    public void finishAllActivities() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    private void initMCloud() {
        MCloudInitConfig config = new MCloudInitConfig();
        // Client type, channel and version are fixed strings; the version "4.1" matches the
        // versionName given to Bugtags.
        config.setClientType("605")
                .setChannel("10208600")
                .setVersionCode("4.1")
                .setCpid("YOUR_MCLOUD_CPID")
                .setSsoKey("YOUR_MCLOUD_SSO_KEY")
                .setSubChannel("10208600")
                .setEnableRelease(true)
                .setEnableVipCenter(false);
        MCloudSDK.getInstance().init(getApplicationContext(), config);
    }

    private void initAuthnHelper() {
        // Reads the static instance, so onCreate must have assigned it first; the helper is kept
        // in a field and handed out through getAuthnHelper.
        authnHelper = AuthnHelper.getInstance(getInstance());
        authnHelper.init("YOUR_APP_ID", "YOUR_APP_KEY");
        // 设置网络请求超时时间
        authnHelper.setTimeOut(12000);
        // 设置是否打印日志
        authnHelper.setDebugMode(false);
    }

    public static DaggerApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * AppModule receives this application so the component can provide it; GsdxNetApiModule takes
     * no arguments.
     */
    private void initDagger() {
        appComponent = DaggerAppComponent.builder()
                                         .appModule(new AppModule(this))
                                         .gsdxNetApiModule(new GsdxNetApiModule())
                                         .build();
    }

    public Context getAppContext() {
        return appContext;
    }

    private void initEmpty() {
    }

    void initTimber() {
        // Output reaches android.util.Log only when the tag qhmobile is loggable at DEBUG, which
        // is off by default and can be switched on with the log.tag.qhmobile system property; the
        // check ignores the message priority, so every level is gated the same way.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if (Log.isLoggable("qhmobile", Log.DEBUG)) {
                    Log.println(priority, tag, message);
                }
            }
        });
    }

    void initARouter() {
        ARouter.init(this);
    }

    private void initImageLoader() {
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving decoded bitmap
        // memory at the cost of alpha.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Defaults for every display call: cache in memory and on disk, and downsample by powers
        // of two (1/2, 1/4, ...) to fit the target view.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .decodingOptions(options)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
        // Three loader threads; LIFO loads the most recently requested image first. The LRU memory
        // cache holds 2 * 1024 * 1024 = 2,097,152 bytes and keeps one size per image URI. Disk
        // files are named by MD5 hash under the cache directory's image folder.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration
                .Builder(getApplicationContext())
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(20 * 1024 * 1024)
                .diskCache(new UnlimitedDiscCache(new File(DaggerApplication.getInstance().getAppContext().getCacheDir(), "image")))
                .defaultDisplayImageOptions(defaultOptions)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs();
        ImageLoaderConfiguration config = builder.build();
        ImageLoader.getInstance().init(config);
    }

    void initX5Environment() {
        // Only the view-init result is logged; the core-init callback does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Timber.i("onViewInitFinished>>x5內核初始化完成的回调%s", b + "");
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // on devices without built-in multidex support.
        MultiDex.install(this);
    }

    void initStatChannel() {
        // Reads the JPUSH_CHANNEL manifest meta-data; a null or empty value falls back to a fixed
        // market name, so statistics always receive a non-empty channel.
        String androidChannel= Utils.getMetaData("JPUSH_CHANNEL");
        if (TextUtils.isEmpty(androidChannel)){
            androidChannel="Baidu Market";
        }
        Timber.d("AndroidChannel:%s",androidChannel);
        StatService.setAppChannel(this,androidChannel, true);
    }

    void initBugtags() {
        // Every tracking option is switched on, including location and crash screenshots; the URL
        // filter (.*) matches any network request.
        BugtagsOptions options = new BugtagsOptions.Builder().trackingLocation(true)//是否获取位置
                                                             .trackingCrashLog(true)//是否收集crash
                                                             .trackingConsoleLog(true)//是否收集console log
                                                             .trackingUserSteps(true)//是否收集用户操作步骤
                                                             .crashWithScreenshot(true)//崩溃时是否获取截图
                                                             .trackingAnr(true)//是否收集ANR
                                                             .trackingBackgroundCrash(true)//是否允许后台状态收集crash
                                                             .versionName("4.1")
                                                             .versionCode(34)
                                                             .trackingNetworkURLFilter("(.*)")//自定义网络请求跟踪的 url
                                                             .enableUserSignIn(true)
                                                             .startAsync(false)
                                                             .startCallback(null)
                                                             .remoteConfigDataMode(0)
                                                             .remoteConfigCallback(null)
                                                             .enableCapturePlus(false)
                                                             .build();
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, 0, options);
    }


    void initAppFrontBackListener() {
        AppFrontBackHelperUtil helper = new AppFrontBackHelperUtil();
        // Foreground and background start and end the same apptime event, so the statistics
        // service can time each foreground session.
        helper.register(this, new AppFrontBackHelperUtil.OnAppStatusListener() {
            @Override
            public void onAppForeground() {
                StatService.onEventStart(DaggerApplication.getInstance().getAppContext(), "apptime", "启动应用");
            }

            @Override
            public void onAppBackground() {
                StatService.onEventEnd(DaggerApplication.getInstance().getAppContext(), "apptime", "关闭应用");
            }
        });
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN, sent when all of the app's UI is hidden, marks the app as in
        // the background; other trim levels change nothing here.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            inBackground = true;
            Timber.d("bo", "APP遁入后台");
            // The toast appears only while registered activities remain.
            if (activities != null && activities.size() > 0) {
                Utils.showToast(this, "移动吧进入后台运行");
            }
        }
    }

    private void registerActivityCallbacks() {
        // onActivityResumed clears the flag set in onTrimMemory; onActivityDestroyed drops the
        // screen from the lists that registered it (this one and ActivityCollector).
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (inBackground) {
                    inBackground = false;
                    Timber.d("bo", "APP回到了前台");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
                ActivityCollector.getInstance().removeActivity(activity);
            }
        });
    }


    /**
     * @param list 目标源
     * @return 需显示的权限文字
     */
    @Nullable
    public StringBuffer buildPermissionText(String[] permission, String[] texts, List<String> list) {
        // Each entry of list is compared with permission[0] through permission[8], and the label
        // index picked for a match depends on texts.length, so several permission names can share
        // one label. Example: permission {P0, P1, P2}, texts {A, B}, list {P0, P2}: P0 appends A,
        // P2 with texts.length == 2 appends B, giving "A，B，".
        StringBuffer stringBuffer = new StringBuffer();
        for (String ss : list) {

            if (permission.length > 0 && ss.equals(permission[0])) {
                if (texts.length > 0) {
                    appendPermission(texts[0], stringBuffer);
                }
            }
            if (permission.length > 1 && ss.equals(permission[1])) {
                if (texts.length == 1) {
                    appendPermission(texts[0], stringBuffer);
                }
                if (texts.length == 2) {
                    appendPermission(texts[1], stringBuffer);
                }
            }
            if (permission.length > 2 && ss.equals(permission[2])) {
                if (texts.length == 2) {
                    appendPermission(texts[1], stringBuffer);
                }
                if (texts.length > 2) {
                    appendPermission(texts[2], stringBuffer);
                }
            }
            if (permission.length > 3 && ss.equals(permission[3])) {
                if (texts.length == 2) {
                    appendPermission(texts[1], stringBuffer);
                }
                if (texts.length == 3) {
                    appendPermission(texts[2], stringBuffer);
                }
                if (texts.length > 3) {
                    appendPermission(texts[3], stringBuffer);
                }
            }
            if (permission.length > 4 && ss.equals(permission[4])) {
                if (texts.length == 3) {
                    appendPermission(texts[2], stringBuffer);
                }
                if (texts.length == 4) {
                    appendPermission(texts[3], stringBuffer);
                }
            }
            if (permission.length > 5 && ss.equals(permission[5])) {
                if (texts.length == 4) {
                    appendPermission(texts[3], stringBuffer);
                }

            }
            if (permission.length > 6 && ss.equals(permission[6])) {
                if (texts.length == 3) {
                    appendPermission(texts[2], stringBuffer);
                }

            }
            if (permission.length > 7 && ss.equals(permission[7])) {
                if (texts.length == 4) {
                    appendPermission(texts[3], stringBuffer);
                }

            }
            if (permission.length > 8 && ss.equals(permission[8])) {
                if (texts.length == 4) {
                    appendPermission(texts[3], stringBuffer);
                }

            }

            /*
             * 主要逻辑判断权限数量
             * */
            if (texts.length > 4) {
                // This check runs inside the loop, so more than four texts return null only when
                // list is non-empty; an empty list returns an empty buffer.
                Utils.showToast(DaggerApplication.getInstance(), "目前只支持最多同时打开四个权限");
                return null;
            }

        }
        // The result keeps a trailing full-width comma after the last label.
        return stringBuffer;
    }

    /**
     * Skips text only when it equals the most recently appended label, so only adjacent duplicates
     * collapse: "A，" plus A stays "A，", but "A，B，" plus A becomes "A，B，A，".
     */
    private void appendPermission(String text, StringBuffer stringBuffer) {
        String s = getLetestName2(stringBuffer.toString());
        if (TextUtils.isEmpty(s)) {
            stringBuffer.append(text);
            stringBuffer.append("，");
        } else if (!s.equals(text)) {
            stringBuffer.append(text);
            stringBuffer.append("，");
        }


    }

    // 取最后一个"，"之前的那段文字，没有"，"时返回 null
    private String getLetestName2(String groupName) {
        String temp = null;
        for (int i = 0; i < groupName.length(); i++) {
            // Each pass cuts the string after its first comma, so temp ends as the segment before
            // the final comma: "A，B，" yields "B". Once no comma is left, later passes of the for
            // loop do nothing.
            while (groupName.contains("，")) {
                int index = groupName.indexOf("，");
                temp = groupName.substring(0, index);
                groupName = groupName.substring(index + 1);
            }
        }
        return temp;
    }

}
