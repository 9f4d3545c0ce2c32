/*
 * Adds a set of users to a group by sending an addGroupDetail command to TelBookHandler. The
 * command is filled from a template, encrypted and signed, and then sent through submitAction on
 * an IO thread. The reply is handed on the main thread to the view, cast to
 * ISelectUserGroupContract.ISelectUserGroupView.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.ISelectUserGroupContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SelectUserGroupPresenter extends BasePresenter implements ISelectUserGroupContract.ISelectUserGroupPresenter {
    public static String TAG = "SelectUserGroupPresenter";
    private GsdxNetApi netApi;

    @Inject
    public SelectUserGroupPresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }

    @Override
    public void addUsersToGroup(String groupId, String userIds) {
        // groupId goes inside quotes, but userIds replaces @2 with no quotes around it, so userIds
        // must already be JSON text such as an array. With groupId 7 and userIds ["a","b"], the
        // command ends "groupId":"7","list":["a","b"]}.
        String jsonParam = TextUtils.replace(
                "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"addGroupDetail\",\"groupId\":\"@1\",\"list\":@2}",
                new String[]{"@1", "@2"},
                new String[]{groupId, userIds}
        ).toString();
        Map<String, String> params = new HashMap<>();
        params.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        params.put("md5sign", Utils.getMd5Sign());
        netApi.submitAction(params)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the view is not notified.
                        Timber.d("HomePresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    // Every response is passed to showUserGroupResult whatever its retCode, so the
                    // view decides how to read it.
                    public void handleResponse(BaseResponse response) {
                        ((ISelectUserGroupContract.ISelectUserGroupView) view).showUserGroupResult(response);
                    }
                });
    }
}
