/*
 * Sends three kinds of phone book edits to submitAction, all built the same way: arguments escaped
 * into a fixed JSON template, the result encrypted into jsonParam together with an md5sign field,
 * the request run on the io scheduler and the answer delivered on the main thread. The view
 * receives the whole response on success or the Throwable on failure, with one failure callback
 * shared by two of the requests. Every method reads view.bindToLife() while building its chain, so
 * attachView must come first.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IEditCommunicateContract;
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
 * ClassName: EditCommunicatePresenter
 * Package: com.lanvovia.qhmcc.mvp.presenter
 */
public class EditCommunicatePresenter extends BasePresenter<IEditCommunicateContract.IEditCommunicateView>
        implements IEditCommunicateContract.IEditCommunicatePresenter {


    public static String TAG = EditCommunicatePresenter.class.getSimpleName();
    private GsdxNetApi gsdxNetApi;

    @Inject
    public EditCommunicatePresenter(GsdxNetApi api) {
        gsdxNetApi = api;
    }

    /**
     * Changes the description name of one phone book entry; success goes to updateSucceeded,
     * failure to updateFailed.
     */
    public void updateDescName(String bookId, String descName) {
        // id and descName are both quoted string values, so bookId is sent as a string even if it
        // looks numeric.
        String reqString = "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"updateDetailDescName\",\"id\":\"@1\",\"descName\":\"@2\"}";
        //替换占位符
        CharSequence result = TextUtils.replace(reqString, new String[]{"@1", "@2"},
                new String[]{escapeJson(bookId), escapeJson(descName)});
        //参数
        Map<String, String> map = new HashMap<>();
        // The encrypted payload and the sign are the only two form fields the request carries.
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
                Timber.d("HomePresenter:%s", e.toString());
                view.updateFailed(e);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }

            private void handleResponse(BaseResponse baseResponse) {
                // The response is handed over unchecked, so the view has to read the return code
                // itself.
                view.updateSucceeded(baseResponse);
            }
        });
    }


    /**
     * Creates a group from its name alone; no id is sent. Success goes to addSucceeded, failure to
     * addFailed.
     */
    public void addGroup(String groupName) {
        String reqString = "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"addBookGroup\",\"groupName\":\"@1\"}";
        //替换占位符
        CharSequence result = TextUtils.replace(reqString, new String[]{"@1"}, new String[]{escapeJson(groupName)});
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
                Timber.d("HomePresenter:%s", e.toString());
                // The Throwable is forwarded as is; the view decides what to show.
                view.addFailed(e);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }

            private void handleResponse(BaseResponse baseResponse) {
                view.addSucceeded(baseResponse);
            }
        });

    }

    /**
     * Renames a group. Success is reported through saveSucceeded, but failure through
     * updateFailed, the same callback updateDescName uses, so a view handling updateFailed must
     * allow for either request.
     */
    public void updateGroupName(String groupId, String groupName) {
        String reqString = "{\"reqUrl\":\"TelBookHandler\",\"reqMethod\":\"updateBookGroup\",\"groupId\":\"@1\",\"groupName\":\"@2\"}";
        //替换占位符
        CharSequence result = TextUtils.replace(reqString, new String[]{"@1", "@2"},
                new String[]{escapeJson(groupId), escapeJson(groupName)});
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
                Timber.d("HomePresenter:%s", e.toString());
                view.updateFailed(e);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleResponse(baseResponse);
            }

            private void handleResponse(BaseResponse baseResponse) {
                // Even a response carrying an error code from the server lands here, since no
                // return code is checked.
                view.saveSucceeded(baseResponse);
            }
        });

    }




}
