/*
 * Handles login requests. Each method fills "@N" placeholders in a JSON template with caller
 * values, encrypts it into "jsonParam", adds an "md5sign" signature and sends it through
 * GsdxNetApi on the IO scheduler. Results are delivered on the main thread to the view cast to
 * ILoginContract.ILoginView. There are three request paths: login with mobile, password and login
 * type; a mobile-number check; and login by auth token. buildDeviceInfo produces the JSON device
 * string that login takes as its last argument, and view.bindToLife() is read while each request
 * is built, so the view must be attached first.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.DeviveInfo.DeviveInfoNode;
import com.lanvovia.qhmcc.bean.response.LoginResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.ILoginContract;
import com.lanvovia.qhmcc.util.DeviceInfoUtils;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.NetWorkUtils;
import com.lanvovia.qhmcc.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoginPresenter extends BasePresenter implements ILoginContract.ILoginPresenter {

    public final static String logTag = "LoginPresenter";

    private GsdxNetApi netApi;

    @Inject
    public LoginPresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }

    public void login(String mobile, String loginPwd, String loginType, String deviceinfo) {
        String[] souce = new String[]{"@1", "@2", "@3"};//占位符数组
        String[] fin = new String[]{escapeJson(mobile), escapeJson(loginPwd), loginType};
        CharSequence resume = "{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"login\",\"mobile\":\"@1\",\"loginPwd\":\"@2\",\"loginType\":\"@3\"}";
        // TextUtils.replace swaps each source string for the destination at the same index. For
        // example, mobile "12345" turns "mobile":"@1" into "mobile":"12345".
        String resultRe = TextUtils.replace(resume, souce, fin).toString();
        Map<String, String> map = new HashMap<>();
        String result = EncryptUtil.encrypt(resultRe);
        map.put("jsonParam", result);//请求编码后的字符串
        map.put("md5sign", Utils.getMd5Sign());
        // The device info is sent as its own map entry, outside the encrypted payload.
        map.put("deviceinfo", deviceinfo);//设备信息
        netApi.loginBySms(map)
                .compose(view.bindToLife())//管理观察对象生命周期
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
                .subscribe(new Observer<BaseResponse<LoginResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and then handed to loginFailed with the throwable.
                        Timber.d("LoginPresenter:%s", e.toString());
                        ((ILoginContract.ILoginView) view).loginFailed(e);
                    }

                    @Override
                    public void onNext(BaseResponse<LoginResponse> response) {
                        handleLogin(response);
                    }

                    // Every response reaches loginSucceeded whatever its retCode, so the view must
                    // check the code itself.
                    private void handleLogin(BaseResponse<LoginResponse> response) {
                        ((ILoginContract.ILoginView) view).loginSucceeded(response);
                        Timber.d("LoginPresenter:%s", response.getRetObj().toString());
                    }

                });
    }

    /**
     * Collects OS, network type, screen resolution, IMSI and IP into a DeviveInfoNode and returns
     * it serialized as JSON. If serialization yields nothing, it returns an empty string.
     */
    public String buildDeviceInfo(Context context) {

        DeviceInfoUtils deviceInfoUtils = new DeviceInfoUtils();
        DeviveInfoNode deviveInfoNode = new DeviveInfoNode();
        deviveInfoNode.setOs(deviceInfoUtils.getOs());
       deviveInfoNode.setNetWorkType(NetWorkUtils.getNetWorkType(context));

        deviveInfoNode.setResolution(deviceInfoUtils.getResolution(context));
        // The IMSI is read through the application context, while network type and resolution use
        // the context passed in.
        deviveInfoNode.setImsi(deviceInfoUtils.getImsi(DaggerApplication.getInstance().getAppContext()));
        deviveInfoNode.setIp(deviceInfoUtils.getIp());
        String replace = Utils.toJson(deviveInfoNode);
        String jsonStr = "";
        // TextUtils.isEmpty treats both null and "" as empty, so callers never receive null.
        if (TextUtils.isEmpty(replace)) {

            return jsonStr;
        } else {
            jsonStr = replace;
            Timber.d("setPhoneInfo:%s", jsonStr);

            return jsonStr;
        }

    }

    /**
     * Asks the server about loginName with the isQhMobile method. loginPassword is not sent; it is
     * only handed back to the view with the answer so the view can continue.
     */
    public void checkPhone(String loginName, String loginPassword) {

        CharSequence resume = "{\"reqUrl\":\"SSOHandler\",\"reqMethod\":\"isQhMobile\",\"mobile\":\"@1\"}";
        String resultRe = TextUtils.replace(resume, new String[]{"@1"}, new String[]{escapeJson(loginName)}).toString();
        Map<String, String> map = new HashMap<>();
        String result = EncryptUtil.encrypt(resultRe);
        map.put("jsonParam", result);
        map.put("md5sign", Utils.getMd5Sign());
        netApi.submitLoginForm(map)
                .compose(view.bindToLife())//管理观察对象生命周期
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
                .subscribe(new Observer<BaseResponse<LoginResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("checkPhone:%s", e.toString());
                        // On error the view still gets loginSucceededWithMessage, but with a null
                        // response, so a null response means the check produced no answer.
                        if(view != null)
                        ((ILoginContract.ILoginView) view).loginSucceededWithMessage(null, loginPassword);
                    }

                    @Override
                    public void onNext(BaseResponse<LoginResponse> response) {
                        handleCheckPhone(response);
                    }

                    private void handleCheckPhone(BaseResponse<LoginResponse> response) {
                        if(view != null)
                            ((ILoginContract.ILoginView) view).loginSucceededWithMessage(response, loginPassword);
                    }
                });
    }

    public void loginWithAuthToken(String authToken) {
        String[] souce = new String[]{"@1"};//占位符数组
        String[] fin = new String[]{authToken};
        CharSequence resume = "{\"reqUrl\":\"SSONewHandler\",\"reqMethod\":\"login\",\"token\":\"@1\"}";
        String resultRe = TextUtils.replace(resume, souce, fin).toString();

        Map<String, String> map = new HashMap<>();
        String result = EncryptUtil.encrypt(resultRe);
        map.put("jsonParam", result);//请求编码后的字符串
        map.put("md5sign", Utils.getMd5Sign());
        netApi.login(map)
                .compose(view.bindToLife())//管理观察对象生命周期
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
                .subscribe(new Observer<BaseResponse<LoginResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("unifyAuthTokenLogin:%s", e.toString());
                        // The view is null-checked because the error may arrive after it has
                        // detached.
                        if (view != null)
                            ((ILoginContract.ILoginView) view).loginFailed(e);
                    }

                    @Override
                    public void onNext(BaseResponse<LoginResponse> response) {
                        handleAuthTokenLogin(response);
                    }

                    // Any response goes to showLoginResult, which leaves the retCode check to the
                    // view.
                    private void handleAuthTokenLogin(BaseResponse<LoginResponse> response) {

                        if (view != null)
                            ((ILoginContract.ILoginView) view).showLoginResult(response);
                        Timber.d("unifyAuthTokenLogin:%s", response.getRetObj().toString());
                    }
                });
    }
}
