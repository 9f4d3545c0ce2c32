/*
 * Sends a password change request built from a fixed JSON template with both passwords escaped
 * into it. The filled template is encrypted into the jsonParam form field next to an md5sign field
 * and posted through submitAction. The network call runs on the io scheduler and reports back on
 * the Android main thread, to changePwdSucceeded with the whole response or to changePwdFailed
 * with the error. attachView must have been called first, because view.bindToLife() is read while
 * the chain is built and a detached (null) view throws there.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IChangePwdContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * ClassName: ChangePwdPresenter
 * Package: com.lanvovia.qhmcc.mvp.presenter
 * Description: 修改密码模块的Presenter类
 */
public class ChangePwdPresenter extends BasePresenter<IChangePwdContract.IChangePwdView>
        implements IChangePwdContract.IChangePwdPresenter {

    private GsdxNetApi gsdxNetApi;

    @Inject
    public ChangePwdPresenter(GsdxNetApi api){
        this.gsdxNetApi = api;
    }


    public void changePassword(String oldPassword, String newPassword) {
        // The placeholders @1 and @2 lie inside quoted values, which is why both passwords go
        // through escapeJson first; e.g. a new password ab"c is written as ab\"c, so the string is
        // not ended early. updateType is always sent as the same literal.
        String reqString = "{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"resetPwd\",\"oldPwd\":\"@1\",\"newPwd\":\"@2\",\"updateType\":\"1\"}";
        //替换占位符
        CharSequence result = TextUtils.replace(reqString, new String[]{"@1", "@2"},
                new String[]{escapeJson(oldPassword), escapeJson(newPassword)});

        //参数
        Map<String, String> map = new HashMap<>();
        // The whole filled template is encrypted as one string, so escaping and substitution must
        // both be done before this line.
        map.put("jsonParam", EncryptUtil.encrypt(result.toString()));
        map.put("md5sign", Utils.getMd5Sign());

        // submitAction receives the form map; subscribeOn moves the request off the caller's
        // thread and observeOn brings each callback back to the main thread, where the view can be
        // touched.
        gsdxNetApi.submitAction(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.d("ChangePwdPresenter:%s", e.toString());
                view.changePwdFailed(e);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Any delivered response counts as success here; its return code is not checked
                // before the view is told.
                handleResponse(baseResponse);
            }

            private void handleResponse(BaseResponse baseResponse){
                // The view handles the response first; retObj is only logged afterwards.
                view.changePwdSucceeded(baseResponse);
                Timber.d("ChangePwdPresenter:%s",baseResponse.getRetObj());
            }
        });

    }
}
