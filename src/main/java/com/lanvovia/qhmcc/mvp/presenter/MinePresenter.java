/*
 * Fetches and updates the data of a personal page: page floors, user info, a head-picture upload
 * and logout. Each public method builds a fixed JSON command, encrypts it into a jsonParam field
 * next to an md5sign field, calls one method of the injected GsdxNetApi, and subscribes with the
 * request on an IO thread and callbacks on the Android main thread. Results reach the screen by
 * casting the view field inherited from BasePresenter to IMineContract.IMineView. A view must be
 * attached before any call here, because view.bindToLife() is read while each chain is set up.
 * Floor and user-info payloads are also kept in ACache under the keys mine and userinfo.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.bean.response.UserHeadPicResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IMineContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MinePresenter extends BasePresenter implements IMineContract.IMinePresenter {
    public static final String TAG = "MinePresenter";
    private GsdxNetApi netApi;

    @Inject
    public MinePresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }

    @Override
    public void loadMineFloor() {
        Map<String, String> params = new HashMap<>();
        // The command names handler MyHandler and method queryPageInfo. Utils.getMd5Sign() takes
        // no argument, so the signature does not depend on which command is being sent.
        String jsonParam = "{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"queryPageInfo\"}";
        params.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        params.put("md5sign", Utils.getMd5Sign());
        // The chain is composed with the view's bindToLife() transformer first. subscribeOn moves
        // the HTTP call off the caller's thread, and observeOn brings every callback back to the
        // main thread, where view methods are called.
        netApi.getMineFloor(params)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<MineFloorResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error that arrives after the view is cleared is dropped. Otherwise
                        // the page is scrolled back to the top and then the error is logged.
                        if(view == null) {
                            return;
                        }
                        ((IMineContract.IMineView) view).scrollMineToTop();
                        Timber.d("MinePresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<MineFloorResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<MineFloorResponse> response) {
                        // Only retCode 1 is acted on. Any other code leaves the screen and the
                        // cache untouched.
                        if (response.getRetCode() == 1) {
                            ((IMineContract.IMineView) view).showMineFloors(response.getRetObj());
                            Timber.d("MainPresenter:%s", response.getRetObj().toString());
                            // The floor object is stored with the application context under the
                            // key mine after it is shown, so other code reading ACache sees the
                            // latest successful result.
                            ACache.get(DaggerApplication.getInstance().getAppContext()).put("mine", response.getRetObj());
                        }
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        Map<String, String> params = new HashMap<>();
        String jsonParam = "{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"queryDataInfo\"}";
        params.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        params.put("md5sign", Utils.getMd5Sign());
        netApi.getUserInfo(params)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfoResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(view == null) {
                            return;
                        }
                        ((IMineContract.IMineView) view).scrollMineToTop();
                        Timber.d("MinePresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoResponse> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse<UserInfoResponse> response) {
                        // retCode 1 caches and then shows the user info, and retCode -1 clears the
                        // page data. Any other code does nothing.
                        if (response.getRetCode() == 1) {
                            ACache.get(DaggerApplication.getInstance().getAppContext()).put("userinfo", response.getRetObj());
                            ((IMineContract.IMineView) view).showMineUserInfo(response.getRetObj());
                        } else if (response.getRetCode() == -1) {
                            ((IMineContract.IMineView) view).clearMineData();
                        }
                    }
                });
    }

    @Override
    public void uploadUserHeadPic(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        // Both text fields are sent as multipart parts of type multipart/form-data, because the
        // upload endpoint takes a part map plus a file part instead of a plain form map.
        params.put("jsonParam", RequestBody.create(MediaType.parse("multipart/form-data"), EncryptUtil.encrypt("{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"setUserImage\"}")));
        params.put("md5sign", RequestBody.create(MediaType.parse("multipart/form-data"), Utils.getMd5Sign()));
        // The part's media type is fixed as image/png whatever the file's extension. It is sent
        // under the form field fileInput with the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileInput", file.getName(), requestFile);
        netApi.uploadUserHeadPic(params, part)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserHeadPicResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload is only logged, and the view is not told.
                        Timber.d("MinePresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse<UserHeadPicResponse> response) {
                        handleResponse(response);
                    }

                    // The whole response, not only retObj, is handed to the view, so any retCode
                    // reaches showUserHeadPic.
                    public void handleResponse(BaseResponse<UserHeadPicResponse> response) {
                        Timber.d("ResponseBody:%s", response.toString());
                        ((IMineContract.IMineView) view).showUserHeadPic(response);
                    }

                });
    }

    /**
     * Sends loginOut to LoginHandler through the generic submitAction endpoint. Nothing local is
     * cleared in this method; the response is only passed on.
     */
    @Override
    public void logout() {
        Map<String, String> params = new HashMap<>();
        String jsonParam = "{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"loginOut\"}";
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
                        // Failures are only logged, so the view gets no callback when logout
                        // fails.
                        Timber.d("MinePresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        ((IMineContract.IMineView) view).showMineResult(response);
                    }
                });
    }
}
