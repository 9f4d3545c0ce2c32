/*
 * Loads a message list and marks one message as read. Both methods send an encrypted, signed JSON
 * command to MyHandler, run the call on an IO thread, and report on the main thread through the
 * view cast to IMsgCenterContract.IMsgCenterView. loadMsgList composes its chain with
 * view.bindToLife(). markMsgRead subscribes without that step and so does not read view until a
 * response arrives.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.ActivityMsgResponse;
import com.lanvovia.qhmcc.bean.response.ReadActivityMsgResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IMsgCenterContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MsgCenterPresenter extends BasePresenter implements IMsgCenterContract.IMsgCenterPresenter {
    public static final String TAG = "MsgCenterPresenter";
    private GsdxNetApi netApi;

    @Inject
    public MsgCenterPresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }

    @Override
    public void loadMsgList() {
        Map<String, String> params = new HashMap<>();
        String jsonParam = "{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"queryMsg\"}";
        params.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        params.put("md5sign", Utils.getMd5Sign());
        netApi.getActivityMsg(params)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ActivityMsgResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed list load is only logged, and no view method is called.
                        Timber.d("MsgCenterPresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<ActivityMsgResponse> response) {
                        handleResponse(response);
                    }

                    // The list is shown whatever retCode the response carries, and retObj is
                    // passed on as it is.
                    public void handleResponse(BaseResponse<ActivityMsgResponse> response) {
                        ((IMsgCenterContract.IMsgCenterView) view).showActivityMessages(response.getRetObj());
                    }
                });
    }

    @Override
    public void markMsgRead(String msgId) {
        // TextUtils.replace swaps every @1 for msgId as given, without escaping, so msgId must
        // hold nothing that needs JSON escaping. For msgId 42 the command becomes
        // {"reqUrl":"MyHandler","reqMethod":"updateMsg","msgId":"42"}.
        String jsonParam = TextUtils.replace(
                "{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"updateMsg\",\"msgId\":\"@1\"}",
                new String[]{"@1"},
                new String[]{msgId}
        ).toString();
        Map<String, String> params = new HashMap<>();
        params.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        params.put("md5sign", Utils.getMd5Sign());
        netApi.readActivityMsg(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ReadActivityMsgResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("MsgCenterPresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<ReadActivityMsgResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<ReadActivityMsgResponse> response) {
                        // The retCode is logged for every response, but the view is told only when
                        // it is 1. Other codes and errors are only logged.
                        Timber.d("MsgCenterPresenter:%s", response.getRetCode());
                        if (response.getRetCode() == 1) {
                            ((IMsgCenterContract.IMsgCenterView) view).showReadActivityMessage(response.getRetObj());
                        }
                    }
                });
    }
}
