/*
 * Sends four login-related requests for the set-password screen: a reset SMS code, a password
 * reset by SMS, a password change, and a logout. Each method builds a JSON request string,
 * encrypts it into the "jsonParam" form field, adds an "md5sign" field, and submits the form
 * through the injected GsdxNetApi. The network call runs on the io scheduler, and the result is
 * delivered on the Android main thread. The outcome then goes to the view, cast to
 * ISetPwdContract.ISetPwdView, through a different pair of callbacks for each request.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.ISetPwdContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SetPwdPresenter extends BasePresenter implements ISetPwdContract.ISetPwdPresenter{

    /**
     * Supplied once by injection and shared by all four requests; each request picks one of its
     * submit methods.
     */
    private GsdxNetApi api;

    @Inject
    public SetPwdPresenter(GsdxNetApi api) {
        this.api = api;
    }

    public void sendResetSmsCode(String mobile) {
        // TextUtils.replace swaps each "@n" placeholder for the value at the same index, after
        // escapeJson. For example, mobile "123" gives ..."mobile":"123"}. It returns a
        // CharSequence, so toString turns it into a String before encryption.
        String jsonParam = TextUtils.replace("{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"ResetPwdSmsCode\",\"mobile\":\"@1\"}", new String[]{"@1"}, new String[]{escapeJson(mobile)}).toString();
        Map<String, String> map = new HashMap<>();
        // Only the encrypted JSON goes in the form; the plain string is never sent.
        map.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        map.put("md5sign", Utils.getMd5Sign());
        // bindToLife from the view is composed before the scheduler operators. Responses come back
        // on the main thread, so the view callbacks below can touch the UI.
        api.submitForm(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("getSms:%s", e.toString());
                        ISetPwdContract.ISetPwdView setPwdView = (ISetPwdContract.ISetPwdView) SetPwdPresenter.this.view;
                        // A failed SMS request is reported through setPwdFailed, the same callback
                        // family that onNext uses for success.
                        setPwdView.setPwdFailed(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, and each item is cast to BaseResponse.
                        // Any emitted response reaches setPwdSucceeded, whatever its content.
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse baseResponse) {
                        ISetPwdContract.ISetPwdView setPwdView = (ISetPwdContract.ISetPwdView) SetPwdPresenter.this.view;
                        setPwdView.setPwdSucceeded(baseResponse);
                        Timber.d("getSms:%s", baseResponse.getRetObj());
                    }
                });
    }

    public void resetPassword(String cardNo, String phone, String smsCode, String pwd) {
        // The placeholders map in order: @1 to cardNo, @2 to mobile, @3 to smsCode, and @4 to
        // newPwd. The fixed "updateType":"0" is what separates this reset from changePassword,
        // which uses the same reqMethod "resetPwd".
        String jsonParam = TextUtils.replace("{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"resetPwd\",\"cardNo\":\"@1\",\"mobile\":\"@2\",\"smsCode\":\"@3\",\"newPwd\":\"@4\",\"updateType\":\"0\"}", new String[]{"@1", "@2", "@3", "@4"}, new String[]{escapeJson(cardNo), escapeJson(phone), escapeJson(smsCode), escapeJson(pwd)}).toString();
        Map<String, String> map = new HashMap<>();
        map.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        map.put("md5sign", Utils.getMd5Sign());
        // The request is sent with submitWithSmsCookie, where the SMS-code request used
        // submitForm.
        api.submitWithSmsCookie(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("sendResetPwd:%s", e.toString());
                        ISetPwdContract.ISetPwdView setPwdView = (ISetPwdContract.ISetPwdView) SetPwdPresenter.this.view;
                        // The reset and the change share confirmPwdFailed and confirmPwdSucceeded,
                        // so the view cannot tell from the callback alone which request finished.
                        setPwdView.confirmPwdFailed(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse baseResponse) {
                        ISetPwdContract.ISetPwdView setPwdView = (ISetPwdContract.ISetPwdView) SetPwdPresenter.this.view;
                        setPwdView.confirmPwdSucceeded(baseResponse);
                        Timber.d("sendResetPwd:%s", baseResponse.getRetObj());
                    }
                });
    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPwd, String newPwd) {
        // The request uses the same "resetPwd" method as resetPassword, but with "updateType":"1"
        // and oldPwd in place of cardNo, mobile and smsCode. No SMS code is part of this request.
        String jsonParam = TextUtils.replace("{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"resetPwd\",\"oldPwd\":\"@1\",\"newPwd\":\"@2\",\"updateType\":\"1\"}", new String[]{"@1", "@2"}, new String[]{escapeJson(oldPwd), escapeJson(newPwd)}).toString();
        Map<String, String> map = new HashMap<>();
        map.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        map.put("md5sign", Utils.getMd5Sign());
        // The request goes through submitAction, the same API method that logout uses.
        api.submitAction(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("sendChangePwd:%s", e.toString());
                        ISetPwdContract.ISetPwdView setPwdView = (ISetPwdContract.ISetPwdView) SetPwdPresenter.this.view;
                        setPwdView.confirmPwdFailed(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse baseResponse) {
                        ISetPwdContract.ISetPwdView setPwdView = (ISetPwdContract.ISetPwdView) SetPwdPresenter.this.view;
                        setPwdView.confirmPwdSucceeded(baseResponse);
                        Timber.d("sendChangePwd:%s", baseResponse.getRetObj());
                    }
                });
    }

    /**
     * 退出
     */
    public void logout() {
        Map<String, String> map = new HashMap<>();
        // The request has no user input, so the constant JSON is encrypted directly without
        // placeholder replacement.
        map.put("jsonParam", EncryptUtil.encrypt("{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"loginOut\"}"));
        map.put("md5sign", Utils.getMd5Sign());
        api.submitAction(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A logout failure is only logged, and the view gets no callback for it.
                        Timber.d("SetPwdPresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse baseResponse) {
                        ISetPwdContract.ISetPwdView setPwdView = (ISetPwdContract.ISetPwdView) SetPwdPresenter.this.view;
                        // Logout success goes to showSetPwdResult, not to the setPwd or confirmPwd
                        // callbacks.
                        setPwdView.showSetPwdResult(baseResponse);
                    }
                });
    }

}
