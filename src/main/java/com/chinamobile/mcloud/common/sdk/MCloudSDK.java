/*
 * Acts as the single entry point that checks and stores an init configuration, runs login through
 * MCSManager, and makes every screen launch depend on a login check. Calls must come in order:
 * init first, then login or loginSSO, then the launch or enter methods. The launch methods and the
 * login methods throw if init has not run. Login state is kept in two places that must agree: the
 * account and token strings in McsConfig, and the isLogined flag set by the login callbacks;
 * checkIsLogined requires both. Disk size queries run on ThreadManager and report through small
 * callback interfaces after the result code is checked.
 */
package com.chinamobile.mcloud.common.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.chinamobile.mcloud.common.dispatch.ModuleDispatcher;
import com.chinamobile.mcloud.common.entity.FMModel;
import com.chinamobile.mcloud.common.record.core.RecordPackageUtils;
import com.chinamobile.mcloud.common.util.CallMCloudIntentHandle;
import com.chinamobile.mcloud.common.util.ThreadManager;
import com.chinamobile.mcloud.common.util.ToastUtil;
import com.chinamobile.mcloud.common.util.Util;
import com.chinamobile.mcloud.common.util.preference.Preferences;
import com.huawei.mcs.auth.node.AuthNode;
import com.huawei.mcs.auth.operation.AuthCallback;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.operation.GetDiskSize;
import com.huawei.mcs.cloud.file.request.GetDiskInfo;
import com.huawei.mcs.custom.mCloudAuth.MCloudAuthAPI;
import com.huawei.tep.utils.Logger;

import java.io.File;

@SuppressWarnings("unused")
public class MCloudSDK {
    private static final String TAG = "MCloudSDK";
    /**
     * The log file sits under external storage and is handed to Logger in the private constructor,
     * so logging is set up before any other SDK call can run.
     */
    private final String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "/mCloudSDK" + File.separator + "Log" + File.separator + "Log.txt";
    /**
     * login and loginSSO replace this field on each call; reLoginSSO leaves it as it is and never
     * notifies it.
     */
    public Callback callback;
    private Context context;
    private MCSManager mcsManager;
    /**
     * Set only as the last step of init, after every setup call has returned; checkCanLogin and
     * the launch methods throw while it is false.
     */
    private boolean hasInit = false;
    /**
     * Only the login result callbacks clear this flag; until one of them runs, checkCanLogin turns
     * away every further login or loginSSO call.
     */
    private boolean sendLoginRequest = false;//标识是否发送了登录请求
    public MCloudInitConfig initConfig;
    /**
     * Holds the outcome of the most recent login callback and is reset by logout; checkIsLogined
     * needs it in addition to the stored credentials.
     */
    public boolean isLogined = false;

    private MCloudSDK() {
        Logger.initLogger(4, true, LOG_FILE_PATH);
    }

    public static MCloudSDK getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization makes that happen exactly once, even with concurrent callers.
     */
    private static class SingletonHolder {
        private static MCloudSDK instance = new MCloudSDK();
    }

    /**
     * Throws instead of returning false, so true is the only value it can return and the early
     * return in init never triggers. All five required strings must be non-null and non-empty.
     */
    private boolean checkInitParamsValid(Context context, MCloudInitConfig mCloudInitConfig) {
        if (context == null || mCloudInitConfig == null) {
            throw new NullPointerException("mCloudInitConfig cannot be a null object");
        }
        if (TextUtils.isEmpty(mCloudInitConfig.getClientType())) {
            throw new RuntimeException("required parameter 'clientType' cannot be null");
        }
        if (TextUtils.isEmpty(mCloudInitConfig.getChannel())) {
            throw new RuntimeException("required parameter 'channel' cannot be null");
        }
        if (TextUtils.isEmpty(mCloudInitConfig.getVersionCode())) {
            throw new RuntimeException("required parameter 'versionCode' cannot be null");
        }
        if (TextUtils.isEmpty(mCloudInitConfig.getCpid())) {
            throw new RuntimeException("required parameter 'cpid' cannot be null");
        }
        if (TextUtils.isEmpty(mCloudInitConfig.getSsoKey())) {
            throw new RuntimeException("required parameter 'ssoKey' cannot be null");
        }
        return true;
    }

    /**
     * 检查登录参数是否合法
     *
     * @param mCloudLoginConfig
     * @return
     */
    private boolean checkLoginParamsValid(MCloudLoginConfig mCloudLoginConfig) {
        if (mCloudLoginConfig == null) {
            throw new NullPointerException("mCloudLoginConfig cannot be a null object");
        }
        if (TextUtils.isEmpty(mCloudLoginConfig.getSsoToken())) {
            throw new RuntimeException("required parameter 'ssoToken' cannot be null");
        }
        // passid is required only when pintype equals the string "10"; any other pintype,
        // including null, skips this check.
        if ("10".equals(mCloudLoginConfig.getPintype()) && TextUtils.isEmpty(mCloudLoginConfig.getPassid())) {
            throw new RuntimeException("required parameter 'passid' cannot be null when pintype = 10");
        }
        return true;
    }

    /**
     * 检查是否可以登录
     *
     * @return
     */
    private boolean checkCanLogin() {
        // Checked before hasInit, so a duplicate request is logged and dropped without throwing,
        // even before init.
        if (sendLoginRequest) {
            Logger.e(TAG, "repeat request : login , ignore...");
            return false;
        }
        if (!hasInit) {
            Logger.e(TAG, "login, not init");
            throw new RuntimeException("init method should be called before login");
        }

        return true;
    }


    /**
     * Static read straight from McsConfig, so it works without the singleton and before init.
     */
    public static String getPhoneNumber() {
        return McsConfig.get("user_account");
    }

    /**
     * Marks the request as pending, resets the transfer list's init flag and hands the config to
     * MCSManager. On success the callback stores the user in Preferences, switches the disk-info
     * channel to the returned mobile, contacts the service and rebuilds the transfer list, then
     * notifies the caller. On failure only the pending flag and isLogined change before the caller
     * is told.
     */
    public void login(MCloudLoginConfig mCloudLoginConfig, Callback callback) {
        if (!checkCanLogin()) return;
        if (!checkLoginParamsValid(mCloudLoginConfig)) return;
        this.callback = callback;
        sendLoginRequest = true;
        // Seeds the channel with the passid; once login succeeds, the callback replaces it with
        // the returned mobile.
        GetDiskInfo.requestChannel(mCloudLoginConfig.getPassid());
        ModuleDispatcher.requestTransferContact().setTransListIsInit(context, false);
        Logger.i(TAG, "login");
        mcsManager.login(mCloudLoginConfig, new MCSManager.Callback() {
            @Override
            public void onLoginResult(boolean isLogin, String mobile) {
                Logger.i(TAG, "login isSuccess:" + isLogin);
                // Cleared first, so the caller's callback can start another login right away
                // without being rejected as a repeat.
                sendLoginRequest = false;
                isLogined = isLogin;
                if (isLogin) {
                    initUser(mobile);
                    GetDiskInfo.requestChannel(mobile);
                    CallMCloudIntentHandle.callupMCloudService(context, 3,
                            "", mobile, false);
                    ModuleDispatcher.requestTransferContact().initTransList(context);
                }
                // Reads the field instead of the captured parameter, so whichever callback was
                // stored last receives this result.
                if (MCloudSDK.this.callback != null) {
                    MCloudSDK.this.callback.onLoginResult(isLogin, mobile);
                }
            }
        });
        // Runs as soon as the request is handed off, without waiting for the result, so the
        // service is contacted with the passid while login is still pending.
        CallMCloudIntentHandle.callupMCloudService(context,
                3, "", mCloudLoginConfig.getPassid(), false);
    }

    /**
     * Calls clearUserData for the number before writing the account, the phone number and the
     * contact module's token, which is copied from McsConfig user_token as set by the login.
     */
    private void initUser(String phoneNum) {
        Preferences pref = Preferences.getInstance(context.getApplicationContext());
        pref.clearUserData(phoneNum);
        pref.putAccount(phoneNum);
        pref.putPhoneNumber(phoneNum);
        pref.optContact().putLoginRcsToken(McsConfig.get("user_token"));
    }

    /**
     * Validation throws on bad input. The remaining steps store the context and config, build
     * MCSManager and set up the toast, record and channel helpers. hasInit is set last, so if any
     * step throws, login and launch still refuse to run.
     */
    public void init(Context context, MCloudInitConfig mCloudInitConfig) {
        Logger.i(TAG, "init start");
        if (!checkInitParamsValid(context, mCloudInitConfig)) return;
        this.context = context;
        this.initConfig = mCloudInitConfig;
        ToastUtil.init(context);
        mcsManager = new MCSManager(context, mCloudInitConfig);
        RecordPackageUtils.getInstance().init(context.getApplicationContext());
        GetDiskInfo.initChannel(mCloudInitConfig.getSubChannel());
        CallMCloudIntentHandle.callupMCloudService(context,
                3, "", "", false);
        hasInit = true;
        Logger.i(TAG, "init end");

    }

    /**
     * Needs a non-empty account and token in McsConfig and the in-memory flag. After a process
     * restart the flag is false, so stored credentials alone do not count as logged in.
     */
    public boolean checkIsLogined() {
        String account = McsConfig.get("user_account");
        String token = McsConfig.get("user_token");

        boolean isLogined = !TextUtils.isEmpty(account)
                && !TextUtils.isEmpty(token) && this.isLogined;

        if (!isLogined) {
            Logger.i(TAG, "not login");
        }
        return isLogined;
    }

    /**
     * Same flow as login, but it goes through MCSManager.loginSSO, does not seed the channel with
     * the passid first, and the service call that follows passes an empty identifier.
     */
    public void loginSSO(MCloudLoginConfig mCloudLoginConfig, Callback callback) {
        if (!checkCanLogin()) return;
        if (!checkLoginParamsValid(mCloudLoginConfig)) return;
        this.callback = callback;
        sendLoginRequest = true;

        ModuleDispatcher.requestTransferContact().setTransListIsInit(context, false);
        Logger.i(TAG, "login");
        mcsManager.loginSSO(mCloudLoginConfig, new MCSManager.Callback() {
            @Override
            public void onLoginResult(boolean isLogin, String mobile) {
                sendLoginRequest = false;
                Logger.i(TAG, "login isSuccess:" + isLogin);
                isLogined = isLogin;
                if (isLogin) {
                    initUser(mobile);
                    GetDiskInfo.requestChannel(mobile);
                    CallMCloudIntentHandle.callupMCloudService(context, 3,
                            "", mobile, false);
                    ModuleDispatcher.requestTransferContact().initTransList(context);
                }
                if (MCloudSDK.this.callback != null) {
                    MCloudSDK.this.callback.onLoginResult(isLogin, mobile);
                }
            }
        });
        CallMCloudIntentHandle.callupMCloudService(context,
                3, "", "", false);
    }

    /**
     * Like loginSSO, but it neither replaces nor notifies callback, so the result only updates the
     * pending flag, isLogined and the stored user. sendLoginRequest is not set before the request
     * when validation passes, so checkCanLogin does not block a second call while this one is
     * pending.
     */
    public void reLoginSSO(MCloudLoginConfig mCloudLoginConfig) {
        if (!checkCanLogin()) return;
        if (!checkLoginParamsValid(mCloudLoginConfig)) {
            sendLoginRequest = true;
        }
        ModuleDispatcher.requestTransferContact().setTransListIsInit(context, false);
        Logger.i(TAG, "login");
        mcsManager.loginSSO(mCloudLoginConfig, new MCSManager.Callback() {
            @Override
            public void onLoginResult(boolean isLogin, String mobile) {
                sendLoginRequest = false;
                Logger.i(TAG, "login isSuccess:" + isLogin);
                isLogined = isLogin;
                if (isLogin) {
                    initUser(mobile);
                    GetDiskInfo.requestChannel(mobile);
                    CallMCloudIntentHandle.callupMCloudService(context, 3,
                            "", mobile, false);
                    ModuleDispatcher.requestTransferContact().initTransList(context);
                }
            }
        });
        CallMCloudIntentHandle.callupMCloudService(context,
                3, "", "", false);
    }

    private void refreshToken() {
        mcsManager.refreshToken();
    }

    /**
     * The server-side logout runs only when checkIsLogined passes, and its result is only logged.
     * The credentials, the flag and the transfer tasks are cleared in every case, so calling
     * logout while logged out still resets state and sends the broadcast.
     */
    public void logout() {
        Log.i(TAG, "logout");
        if (checkIsLogined()) {
            MCloudAuthAPI.mcloudAuthLogout(this, new AuthCallback() {
                @Override
                public int authCallback(Object userContext, McsOperation operation, McsEvent event, McsParam param, AuthNode node) {
                    Logger.i(TAG, "MCloudSDK    logoutRcs update logout result & Result = " + event.name());
                    return 0;
                }
            }, false).exec();
        }
        // Writes empty strings instead of removing the keys; checkIsLogined treats empty and null
        // alike.
        McsConfig.setString("user_account", "");
        McsConfig.setString("user_token", "");
        isLogined = false;
        //发送广播
        Intent intent = new Intent("MCLOUDSDK_EVENT_LOGOUT");
        // Sent through LocalBroadcastManager, so only receivers registered with it in this app's
        // process get the logout action. It uses the context stored by init.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // Running tasks are paused before the in-memory list is cleared. The list is then marked
        // uninitialized so that the next successful login rebuilds it with initTransList.
        ModuleDispatcher.requestTransferContact().pauseAllTasks(context);
        ModuleDispatcher.requestTransferContact().clearAllTasksInMemory(context);
        ModuleDispatcher.requestTransferContact().setTransListIsInit(context, false);
    }

    /**
     * Unlike the enter methods, the launch methods throw when init has not run; when the user is
     * not logged in they return silently. A null context falls back to the one stored by init.
     */
    public void launch(Context context) {
        Logger.i(TAG, "launch");
        if (!hasInit) {
            Logger.e(TAG, "launch, not init");
            throw new RuntimeException("init method should be called before launch");
        }

        if (!checkIsLogined()) {
            return;
        }

        if (context == null) {
            MCloudSDKJumpUtil.launch(this.context);
        } else {
            MCloudSDKJumpUtil.launch(context);
        }
    }

    /**
     * Package-private; it runs the same init and login checks as launch and then opens launcher
     * mode 3.
     */
    void launchAll(Context context) {
        Logger.i(TAG, "launchAll");
        if (!hasInit) {
            Logger.e(TAG, "launchAll, not init");
            throw new RuntimeException("init method should be called before launch");
        }

        if (!checkIsLogined()) {
            return;
        }

        if (context == null) {
            MCloudSDKJumpUtil.launchAll(this.context);
        } else {
            MCloudSDKJumpUtil.launchAll(context);
        }

    }

    public void launchAlbumContact(Context context) {
        Logger.i(TAG, "launchAlbumContact");
        if (!hasInit) {
            Logger.e(TAG, "launchAlbumContact, not init");
            throw new RuntimeException("init method should be called before launch");
        }

        if (!checkIsLogined()) {
            return;
        }

        if (context == null) {
            MCloudSDKJumpUtil.launchAlbumContact(this.context);
        } else {
            MCloudSDKJumpUtil.launchAlbumContact(context);
        }

    }

    public void launchAlbumSms(Context context) {
        Logger.i(TAG, "launchAlbumSms");
        if (!hasInit) {
            Logger.e(TAG, "launchAlbumSms, not init");
            throw new RuntimeException("init method should be called before launch");
        }

        if (!checkIsLogined()) {
            return;
        }

        if (context == null) {
            MCloudSDKJumpUtil.launchAlbumSms(this.context);
        } else {
            MCloudSDKJumpUtil.launchAlbumSms(context);
        }

    }

    public void launchAlbum(Context context) {
        Logger.i(TAG, "launchAlbum");
        if (!hasInit) {
            Logger.e(TAG, "launchAlbum, not init");
            throw new RuntimeException("init method should be called before launch");
        }

        if (!checkIsLogined()) {
            return;
        }

        if (context == null) {
            MCloudSDKJumpUtil.launchAlbum(this.context);
        } else {
            MCloudSDKJumpUtil.launchAlbum(context);
        }
    }

    /**
     * 进入相册首页
     */
    public void enterAlbum(Context context) {
        // The enter methods skip the hasInit check. Before init, isLogined can only be false
        // because only a login callback sets it, so they simply return.
        if (!checkIsLogined()) {
            return;
        }
        if (context == null) {
            context = this.context;
        }
        // true asks the album backup screen for automatic backup.
        MCloudSDKJumpUtil.jumpAlbum(true, context);
    }

    /**
     * 进入信息备份页面
     */
    public void enterSms(Context context) {
        if (!checkIsLogined()) {
            return;
        }
        if (context == null) {
            context = this.context;
        }
        MCloudSDKJumpUtil.jumpSms(context);
    }

    /**
     * 进入联系人备份页面
     */
    public void enterContact(Context context) {
        if (!checkIsLogined()) {
            return;
        }
        if (context == null) {
            context = this.context;
        }
        MCloudSDKJumpUtil.jumpContact(context);
    }

    /**
     * 进入传输列表页面
     */
    public void enterTransferList(Context context) {
        if (!checkIsLogined()) {
            return;
        }
        if (context == null) {
            context = this.context;
        }
        MCloudSDKJumpUtil.jumpTransferList(context);
    }

    /**
     * 进入文件管理页面
     */
    public void enterFileManager(Context context, FMModel fmModel) {
        // fmModel is passed on unchecked, and jumpToFileManager reads its title and URL, so it
        // must be non-null.
        if (!checkIsLogined()) {
            return;
        }
        if (context == null) {
            context = this.context;
        }
        MCloudSDKJumpUtil.jumpToFileManager(context, fmModel);
    }

    /**
     * 进入活动列表页面
     */
    public void enterActivities(Context context) {
        if (!checkIsLogined()) {
            return;
        }
        if (context == null) {
            context = this.context;
        }
        MCloudSDKJumpUtil.jumpActivities(context);
    }

    /**
     * 进入会员中心页面
     */
    void enterMemberShip(Context context) {
        // Package-private; it opens the member-centre web page through jumpVipCenter.
        if (!checkIsLogined()) {
            return;
        }
        if (context == null) {
            context = this.context;
        }
        MCloudSDKJumpUtil.jumpVipCenter(context);
    }

    /**
     * 获取未完成的传输任务数量
     */
    public int fetchTransferTaskCount() {
        // Counts tasks through the transfer module, using the context stored by init.
        return ModuleDispatcher.requestTransferContact().fetchAllTaskCount(context);
    }


    /**
     * Receives used size, then total size, as ints narrowed from longs; both are 0 on any failure.
     */
    public interface GetDiskSizeCallback {
        void onGetDiskSize(boolean isSuccess, int usedSize, int totalSize);
    }

    /**
     * Receives used, total and free sizes formatted by Util.convertDiskSize; on failure all three
     * are the string "0".
     */
    public interface GetDiskSizeStrCallback {
        void onGetDiskSizeStr(boolean isSuccess, String usedSizeStr, String totalSizeStr, String freeSizeStr);
    }

    /**
     * Only starts the request on ThreadManager. Nothing here moves the callback to the main
     * thread, so the receiver must not assume it runs there.
     */
    public void requestDiskSize(final GetDiskSizeCallback getDiskSizeCallback) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                GetDiskSize getDiskSize = new GetDiskSize(null, new FileCallback() {
                    @Override
                    public int fileCallback(Object arg0, McsOperation operation, McsEvent event, McsParam param, FileNode[] file) {
                        parseGetDiskSizeResult(operation, event, param, getDiskSizeCallback);
                        return 0;
                    }
                });

                getDiskSize.exec();
            }
        });
    }

    public void requestDiskSizeStr(final GetDiskSizeStrCallback getDiskSizeStrCallback) {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                GetDiskSize getDiskSize = new GetDiskSize(null, new FileCallback() {
                    @Override
                    public int fileCallback(Object arg0, McsOperation operation, McsEvent event, McsParam param, FileNode[] file) {
                        parseGetDiskSizeStrResult(operation, event, param, getDiskSizeStrCallback);
                        return 0;
                    }
                });

                getDiskSize.exec();
            }
        });
    }

    private void parseGetDiskSizeResult(McsOperation operation, final McsEvent mcsEvent, McsParam mcsParam, GetDiskSizeCallback getDiskSizeCallback) {
        Logger.i(TAG, "parseGetDiskSizeResult");
        if (getDiskSizeCallback == null) {
            return;
        }
        // Any event other than success reports failure. A success event still has to pass the
        // mcsCode check below.
        switch (mcsEvent) {
            case success:
                Logger.i(TAG, "parseGetDiskSizeResult mcsEvent success");
                if (operation instanceof GetDiskSize) {
                    // The -1 default makes a missing result or code count as a failure. A
                    // non-numeric code makes parseInt throw NumberFormatException.
                    int resultCode = -1;
                    if (operation.result != null && operation.result.mcsCode != null) {
                        resultCode = Integer.parseInt(operation.result.mcsCode);
                    }
                    if (resultCode != 0) {
                        Logger.e(TAG, "error code:" + resultCode);
                        getDiskSizeCallback.onGetDiskSize(false, 0, 0);
                        return;
                    }
                    Logger.i(TAG, "parseGetDiskSizeResult resultCode success");

                    // paramLong[1] is passed as used and paramLong[0] as total. The int cast
                    // truncates large values, for example (int) 3000000000L gives -1294967296. If
                    // the operation is not a GetDiskSize, a success event reaches break without
                    // any callback.
                    getDiskSizeCallback.onGetDiskSize(true, (int) mcsParam.paramLong[1],
                            (int) mcsParam.paramLong[0]);
                }
                break;
            default:
                Logger.i(TAG, "parseGetDiskSizeResult mcsEvent default");
                getDiskSizeCallback.onGetDiskSize(false, 0, 0);
                break;
        }
    }

    private void parseGetDiskSizeStrResult(McsOperation operation, final McsEvent mcsEvent, McsParam mcsParam, GetDiskSizeStrCallback getDiskSizeStrCallback) {
        Logger.i(TAG, "parseGetDiskSizeResult");
        if (getDiskSizeStrCallback == null) {
            return;
        }
        switch (mcsEvent) {
            case success:
                Logger.i(TAG, "parseGetDiskSizeResult mcsEvent success");
                if (operation instanceof GetDiskSize) {
                    int resultCode = -1;
                    if (operation.result != null && operation.result.mcsCode != null) {
                        resultCode = Integer.parseInt(operation.result.mcsCode);
                    }
                    if (resultCode != 0) {
                        Logger.e(TAG, "error code:" + resultCode);
                        getDiskSizeStrCallback.onGetDiskSizeStr(false, "0", "0", "0");
                        return;
                    }
                    Logger.i(TAG, "parseGetDiskSizeResult resultCode success");

                    getDiskSizeStrCallback.onGetDiskSizeStr(true,
                            Util.convertDiskSize((int) mcsParam.paramLong[1]),
                            Util.convertDiskSize((int) mcsParam.paramLong[0]),
                            Util.convertDiskSize(((int) mcsParam.paramLong[0]) - (int) mcsParam.paramLong[1]));
                }
                break;
            default:
                Logger.i(TAG, "parseGetDiskSizeResult mcsEvent default");
                getDiskSizeStrCallback.onGetDiskSizeStr(false, "0", "0", "0");
                break;
        }
    }

    /**
     * 登录回调
     */
    public interface Callback {
        /**
         * 登录回调
         *
         * @param isLogined
         * @param mobile
         */
        void onLoginResult(boolean isLogined, String mobile);

        /**
         * 需要重新登录时
         *
         * @param isGuide
         */
        void loginAgain(boolean isGuide);
    }

    /**
     * Raw McsConfig reads; after logout the account and token are empty strings, not null.
     */
    public String getUserAccount() {
        return McsConfig.get("user_account");
    }

    public String getUserToken() {
        return McsConfig.get("user_token");
    }

    public String getUserTokenExpire() {
        return McsConfig.get("user_token_expire");
    }

    public String getUserLoginId() {
        return McsConfig.get("user_loginid");
    }

    public String getUserId() {
        return McsConfig.get("user_sysid");
    }

    public String getUserDeviceId() {
        return McsConfig.get("user_deviceid");
    }
}
