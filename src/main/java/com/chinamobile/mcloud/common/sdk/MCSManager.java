/*
 * Sets up the MCS auth SDK and runs its login and token-refresh operations. The constructor copies
 * values from an MCloudInitConfig into the SDK's global McsConfig store and initializes the
 * runtime and network helpers. After that, login, loginSSO and refreshToken each build an auth
 * operation, set its options and exec it. Every operation gets an AuthCallback from
 * getAuthCallback, which reports outcomes to the one Callback field that the latest login or
 * loginSSO call set. Both logins run on ThreadManager, while refreshToken runs on the caller's
 * thread.
 */
package com.chinamobile.mcloud.common.sdk;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.chinamobile.mcloud.base.api.patch.HttpConfig;
import com.chinamobile.mcloud.common.base.Constants;
import com.chinamobile.mcloud.common.module.netstate.NetCompat;
import com.chinamobile.mcloud.common.util.ThreadManager;
import com.huawei.mcs.auth.node.AuthNode;
import com.huawei.mcs.auth.operation.AuthCallback;
import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.custom.mCloudAuth.MCloudAuthAPI;
import com.huawei.mcs.custom.mCloudAuth.operation.McloudAuthRefresh;
import com.huawei.mcs.custom.mCloudAuth.operation.McloudLogin;
import com.huawei.mcs.custom.mCloudAuth.operation.McloudSsoLogin;
import com.huawei.tep.utils.Logger;

import java.util.HashMap;
import java.util.Map;

class MCSManager {

    private final String TAG = "MCSManager";
    /**
     * Overwritten by each login or loginSSO call, so a second call made before the first one
     * finishes sends both results to the newer listener.
     */
    private Callback callback;

    private MCloudInitConfig mCloudInitConfig;
    private Context context;
    interface Callback {
        void onLoginResult(boolean success, String passid);
    }

    /**
     * Calls init at once, so creating a manager changes global SDK state before any login.
     */
    public MCSManager(Context context, MCloudInitConfig mCloudInitConfig) {
        this.context = context;
        this.mCloudInitConfig = mCloudInitConfig;
        init();
    }

    private void init() {
        Context ctx = context.getApplicationContext();
        // The Constants address fields below are read only after resetEnv has been given the
        // release flag.
        Constants.resetEnv(mCloudInitConfig.isEnableRelease());
        McsRuntime.init(ctx);
        McsConfig.init(ctx);
        McsRuntime.init(ctx);
        McsConfig.setString("applicationClientType", mCloudInitConfig.getClientType());
        McsConfig.setString("applicationVersion", mCloudInitConfig.getVersionCode());
        McsConfig.setString("AppChannel", mCloudInitConfig.getChannel());
        McsConfig.setString("mcloud_login_cpid", mCloudInitConfig.getCpid());
        McsConfig.setString("mcloud_login_key", mCloudInitConfig.getSsoKey());
        // The AAS addresses are always overwritten and get a trailing slash added.
        McsConfig.setString("addr_aas",  Constants.AAS_URL_HTTP + "/");
        McsConfig.setString("addr_aas_https",  Constants.AAS_URL_HTTPS + "/");

        // The rif and cytxl addresses are set only when McsConfig holds no value, so a value
        // already stored is kept.
        if (TextUtils.isEmpty(McsConfig.get("addr_rif"))) {
            McsConfig.setString("addr_rif",  Constants.OSE_URL + "/");
        }
        if (TextUtils.isEmpty(McsConfig.get("addr_rif_https"))) {
            McsConfig.setString("addr_rif_https",  Constants.OSE_URL_HTTPS + "/");
        }
        if (TextUtils.isEmpty(McsConfig.get("Info_cytxlurl"))) {
            McsConfig.setString("Info_cytxlurl", "https://auth.cytxl.com.cn/");
        }
        NetCompat.init(ctx);
    }

    /**
     * 登录
     * */
    void login(final MCloudLoginConfig mCloudLoginConfig, Callback callback) {
        Logger.i(TAG, "login");

        this.callback = callback;

        // Runs off the caller's thread, so login returns before the result, which arrives later
        // through callback.
        ThreadManager.execute(new Runnable() {

            @Override
            public void run() {
                // mcloudlogin
                McloudLogin loginOper = (McloudLogin) MCloudAuthAPI.mcsAuthLogin(this, getAuthCallback(),
                        mCloudLoginConfig.getPassid(), mCloudLoginConfig.getSsoToken(), null,
                        AuthNode.PwdType.original, false, null);
                // 设置查询参数
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("versionCode", mCloudInitConfig.getVersionCode());
                loginOper.option(param);
                loginOper.exec();
            }
        });
    }

    /**
     * sso登录
     * */
    void loginSSO(final MCloudLoginConfig mCloudLoginConfig, Callback callback) {
        Logger.i(TAG, "login");

        this.callback = callback;

        ThreadManager.execute(new Runnable() {

            @Override
            public void run() {
                // mcloudlogin
                String clientType = McsConfig.get("applicationClientType");
                String version = McsConfig.get("applicationVersion");
                String channel = McsConfig.get("AppChannel");
                String cpid = McsConfig.get("mcloud_login_cpid");
                String sso_key = McsConfig.get("mcloud_login_key");

                McloudSsoLogin oper = new McloudSsoLogin(this, getAuthCallback(),
                mCloudLoginConfig.getPassid(), mCloudLoginConfig.getSsoToken(),
                        sso_key, null, clientType, cpid, String.valueOf(version), channel);

                Map<String, String> params = new HashMap<String, String>();
                String loginmode = mCloudLoginConfig.getPintype();
                // A null or empty pintype defaults to "10", while the loginmode parameter is
                // always sent as "1".
                if (TextUtils.isEmpty(loginmode)) {
                    loginmode = "10";
                }
                params.put("loginmode", String.valueOf(1));
                params.put("pintype", loginmode);
                params.put("version", version);
                oper.option(params);
                oper.exec();
            }
        });
    }

    /**
     * authToken的刷新
     */
    void refreshToken() {
        // Runs on the calling thread; a failure here also reaches callback as
        // onLoginResult(false).
        McsOperation authOp = MCloudAuthAPI.mcloudAuthRefresh(this, getAuthCallback(), true);
        HashMap<String, String> param = new HashMap<>();
        param.put("version", mCloudInitConfig.getVersionCode());
        authOp.option(param);
        authOp.exec();
    }

    /**
     * Reads the callback field when an event fires, not when the AuthCallback is built.
     */
    private AuthCallback getAuthCallback() {
        return new AuthCallback() {

            @Override
            public int authCallback(Object invoker, McsOperation operation, McsEvent event, McsParam param, AuthNode node) {
                Logger.i(TAG, "authCallback");
                // 请求超时控制
                HttpConfig.setConnectTimeout(15 * 1000);
                HttpConfig.setReadTimeout(30 * 1000);
                Message msg = new Message();
                Logger.i(TAG, "AuthCallback AAS event" + event);
                switch (event) {
                    case success:
                        Logger.i(TAG, "authCallback success");
                        // The passid reported comes from McsConfig "user_account", not from the
                        // login config.
                        if (operation instanceof McloudLogin || operation instanceof McloudSsoLogin) {
                            Logger.i(TAG, "authCallback McloudLogin McloudSsoLogin");
                            if (callback != null) {
                                callback.onLoginResult(true, McsConfig.get("user_account"));
                            }
                        } else if (operation instanceof McloudAuthRefresh) {
                            Logger.i(TAG, "authCallback McloudAuthRefresh");
                            McloudAuthRefresh mcloudAuthRefresh = (McloudAuthRefresh) operation;
                            if (mcloudAuthRefresh != null && mcloudAuthRefresh.getAuthTokenRefresh() != null
                                    && mcloudAuthRefresh.getAuthTokenRefresh().output != null) {
                                Logger.i(TAG, "token refresh ,result : " + mcloudAuthRefresh.getAuthTokenRefresh().output.toString());
                            }
                        }
                        break;
                    // Any event other than success is reported as a failed login, whatever the
                    // operation type.
                    default:
                        Logger.i(TAG, "authCallback default");
                        if (callback != null) {
                            callback.onLoginResult(false, McsConfig.get("user_account"));
                        }
                        if (operation instanceof McloudLogin || operation instanceof McloudSsoLogin) {
                            Logger.i(TAG, "authCallback McloudLogin McloudSsoLogin");
                        } else if (operation instanceof McloudAuthRefresh) {
                            Logger.i(TAG, "authCallback McloudAuthRefresh");
                        }
                        break;
                }
                // Returns -1 in every case.
                return -1;
            }
        };
    }
}
