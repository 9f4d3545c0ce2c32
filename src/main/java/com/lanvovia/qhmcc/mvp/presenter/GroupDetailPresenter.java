/*
 * Fetches the member list of one group by id and shows it. A null or empty id ends the call at
 * once; otherwise the id is escaped into a queryGroupDetailList template, encrypted into jsonParam
 * with an md5sign field and fetched through getGroupDetails on the io scheduler. The response's
 * retObj reaches showGroupDetails on the main thread, while errors are only logged with no view
 * callback. The view must be attached, as bindToLife is read from it.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IGroupDetailContract;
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
 * 类名: GroupDetailPresenter
 * 包名: com.lanvovia.qhmcc.mvp.presenter
 */
public class GroupDetailPresenter extends BasePresenter<IGroupDetailContract.IGroupDetailView>
        implements IGroupDetailContract.IGroupDetailPresenter {


    public static String TAG = GroupDetailPresenter.class.getSimpleName();
    private GsdxNetApi gsdxNetApi;

    @Inject
    public GroupDetailPresenter(GsdxNetApi api) {
        gsdxNetApi = api;
    }

    public void queryGroupDetail(String groupId) {
        // TextUtils.isEmpty is true for both null and "", so queryGroupDetail("") returns at once
        // without a request and without calling the view; this check also keeps null from reaching
        // escapeJson.
        if (TextUtils.isEmpty(groupId)) return;
        // The group id is placed inside quotes, so it is sent as a JSON string.
        String reqString = "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"queryGroupDetailList\",\"groupId\":\"@1\"}";
        //替换占位符
        CharSequence result = TextUtils.replace(reqString, new String[]{"@1"}, new String[]{escapeJson(groupId)});
        //参数
        Map<String, String> map = new HashMap<>();
        map.put("jsonParam", EncryptUtil.encrypt(result.toString()));
        map.put("md5sign", Utils.getMd5Sign());
        // This endpoint returns BaseResponse<GroupDetailsResponse>, typed so that retObj can go
        // straight to the view.
        gsdxNetApi.getGroupDetails(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<GroupDetailsResponse>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; on failure the view keeps its previous content.
                        Timber.d("HomePresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<GroupDetailsResponse> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    private void handleResponse(BaseResponse<GroupDetailsResponse> baseResponse) {
                        // retObj is shown whatever the return code is.
                        view.showGroupDetails(baseResponse.getRetObj());
                    }
                });

    }


}
