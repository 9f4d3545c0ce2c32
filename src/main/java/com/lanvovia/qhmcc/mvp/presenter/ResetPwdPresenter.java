/*
 * Sends two password-reset requests to LoginHandler. sendResetPwdSmsCode submits a phone number to
 * its ResetPwdSmsCode method. resetPwd submits a card number, phone, code and new password with
 * updateType 0. Each user value passes through jsonValue before TextUtils.replace splices it into
 * a fixed JSON template; the command is then encrypted and signed. Both calls run on an IO thread
 * and report to the view, cast to IResetPwdContract.IResetPwdView, on the main thread.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IResetPwdContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ResetPwdPresenter extends BasePresenter implements IResetPwdContract.IResetPwdPresenter {

    private GsdxNetApi netApi;

    @Inject
    public ResetPwdPresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }

    // Escapes user input for use inside a JSON string literal.
    private static String jsonValue(String value) {
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the result
        // in double quotes, and the substring drops those two outer quotes. For a"b quote gives
        // "a\"b", so the method returns a\"b. An empty string gives back an empty string.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public void sendResetPwdSmsCode(String phone) {
        String jsonParam = TextUtils.replace(
                "{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"ResetPwdSmsCode\",\"mobile\":\"@1\"}",
                new String[]{"@1"},
                new String[]{jsonValue(phone)}
        ).toString();
        Map<String, String> params = new HashMap<>();
        params.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        params.put("md5sign", Utils.getMd5Sign());
        netApi.submitForm(params)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error goes to resetPwdFailed with the exception, after it is logged.
                        Timber.d("MainPresenter:%s", e.toString());
                        ((IResetPwdContract.IResetPwdView) view).resetPwdFailed(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    // Every response goes to resetPwdSucceeded whatever its retCode, so reading
                    // the code is left to the view.
                    public void handleResponse(BaseResponse response) {
                        ((IResetPwdContract.IResetPwdView) view).resetPwdSucceeded(response);
                        Timber.d("MainPresenter:%s", response.getRetObj());
                    }
                });
    }

    @Override
    public void resetPwd(String cardNo, String userPhone, String verifyCode, String password) {
        // The four placeholders are filled in order with escaped values, and updateType stays
        // fixed at 0. With card 123 and phone 555, the template's "cardNo":"@1" and "mobile":"@2"
        // become "cardNo":"123" and "mobile":"555".
        String jsonParam = TextUtils.replace(
                "{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"resetPwd\",\"cardNo\":\"@1\",\"mobile\":\"@2\",\"smsCode\":\"@3\",\"newPwd\":\"@4\",\"updateType\":\"0\"}",
                new String[]{"@1", "@2", "@3", "@4"},
                new String[]{jsonValue(cardNo), jsonValue(userPhone), jsonValue(verifyCode), jsonValue(password)}
        ).toString();
        Map<String, String> params = new HashMap<>();
        params.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        params.put("md5sign", Utils.getMd5Sign());

        // This request goes through submitWithSmsCookie, while sendResetPwdSmsCode uses
        // submitForm, so the two steps use different GsdxNetApi methods.
        netApi.submitWithSmsCookie(params)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to verifyCodeFailed, and every response goes to
                        // verifyCodeSucceeded regardless of retCode.
                        Timber.d("MainPresenter:%s", e.toString());
                        ((IResetPwdContract.IResetPwdView) view).verifyCodeFailed(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        ((IResetPwdContract.IResetPwdView) view).verifyCodeSucceeded(response);
                        Timber.d("MainPresenter:%s", response.getRetObj());
                    }
                });
    }
}
