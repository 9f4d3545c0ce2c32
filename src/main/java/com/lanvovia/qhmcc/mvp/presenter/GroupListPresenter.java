/*
 * Loads, deletes and regroups phone book groups through the same pattern: a JSON template, escaped
 * where it has placeholders, is encrypted into jsonParam with an md5sign field and sent on the io
 * scheduler. Results come back on the main thread. Loading shows and caches the list only when the
 * return code is 1. Deletion and regrouping pass the raw response to the view. All three only log
 * errors, so the view gets no failure callback. Every method reads view.bindToLife(), so a view
 * must be attached.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.communicate.GroupListResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IGroupListContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 类名: GroupListPresenter
 * 包名: com.lanvovia.qhmcc.mvp.presenter
 */
public class GroupListPresenter extends BasePresenter<IGroupListContract.IGroupListView>
        implements IGroupListContract.IGroupListPresenter {


    public static String TAG = GroupListPresenter.class.getSimpleName();
    private GsdxNetApi gsdxNetApi;

    @Inject
    public GroupListPresenter(GsdxNetApi api) {
        gsdxNetApi = api;
    }

    public void loadGroupList() {
        // The query has no placeholders, so the template is encrypted directly with no
        // TextUtils.replace or escaping step.
        String reqString = "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"queryGroupList\"}";
        //参数
        Map<String, String> map = new HashMap<>();
        map.put("jsonParam", EncryptUtil.encrypt(reqString));
        map.put("md5sign", Utils.getMd5Sign());
        // getGroupList returns a typed BaseResponse<GroupListResponse>, which handleResponse can
        // both show and cache.
        gsdxNetApi.getGroupList(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<GroupListResponse>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.d("HomePresenter:%s", e.toString());
            }

            @Override
            public void onNext(BaseResponse<GroupListResponse> baseResponse) {
                handleResponse(baseResponse);
            }

            private void handleResponse(BaseResponse<GroupListResponse> baseResponse) {
                // Any other return code is dropped: the view is not updated and put is not called,
                // so the cache keeps whatever it held before.
                if (baseResponse.getRetCode() == 1) {
                    view.showGroupList(baseResponse.getRetObj());
                    // The cache is opened with the application context from DaggerApplication each
                    // time a list arrives, after the view has already been given the same retObj.
                    ACache mACache = ACache.get(DaggerApplication.getInstance().getAppContext());
                    // The list is stored under the key "grouplist", the same object that was just
                    // shown.
                    mACache.put("grouplist", baseResponse.getRetObj());
                }
            }
        });
    }

    /**
     * Deletes one group by id and reports the raw response through groupOperationSucceeded,
     * whatever its return code; the group list is not reloaded here.
     */
    public void deleteGroup(String groupId) {
        String reqString = "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"deleteBookGroup\",\"groupId\":\"@1\"}";
        //替换占位符
        CharSequence result = TextUtils.replace(reqString, new String[]{"@1"}, new String[]{escapeJson(groupId)});
        //参数
        Map<String, String> map = new HashMap<>();
        map.put("jsonParam", EncryptUtil.encrypt(result.toString()));
        map.put("md5sign", Utils.getMd5Sign());
        gsdxNetApi.submitAction(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only logged; the view learns nothing about a failed deletion.
                Timber.d("HomePresenter:%s", e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }

            private void handleResponse(BaseResponse baseResponse) {
                view.groupOperationSucceeded(baseResponse);
            }
        });

    }

    /**
     * Moves a contact to another group while sending its name and mobile as well, and passes the
     * raw response to showGroupUpdateResult.
     */
    public void updateGroupDetail(String detailId, String detailName, String mobile, String newGroupId) {
        // The template is split across two literals joined with +; @1 to @4 map by position to
        // detailId, detailName, mobile and newGroupId in the arrays below, so reordering one array
        // without the other would put values under the wrong keys.
        String reqString = "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"updateDetailByGroup\",\"id\":\"@1\"," +
                "\"name\":\"@2\",\"mobile\":\"@3\",\"groupId\":\"@4\"}";
        //替换占位符
        CharSequence result = TextUtils.replace(reqString, new String[]{"@1", "@2", "@3", "@4"},
                new String[]{escapeJson(detailId), escapeJson(detailName), escapeJson(mobile), escapeJson(newGroupId)});
        //参数
        Map<String, String> map = new HashMap<>();
        map.put("jsonParam", EncryptUtil.encrypt(result.toString()));
        map.put("md5sign", Utils.getMd5Sign());
        gsdxNetApi.submitAction(map)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // No failure callback, so a view waiting on showGroupUpdateResult hears nothing
                // when the request errors.
                Timber.d("HomePresenter:%s", e.toString());
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }

            private void handleResponse(BaseResponse baseResponse) {
                view.showGroupUpdateResult(baseResponse);
            }
        });

    }

}
