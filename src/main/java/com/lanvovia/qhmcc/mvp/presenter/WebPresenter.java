/*
 * Uploads a user image to a URL chosen by the caller and tells the web view to load the URL the
 * server sends back. The request is a multipart post holding the encrypted setUserImage jsonParam,
 * the md5sign and the image file. It is bound to the view's lifecycle, run on the IO scheduler and
 * handled on the main thread.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IWebContract;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class WebPresenter extends BasePresenter implements IWebContract.IWebPresenter {

    private GsdxNetApi api;

    @Inject
    public WebPresenter(GsdxNetApi api) {
        this.api = api;
    }

    public void uploadUserImage(String url, File userImageFile) {
        Map<String, RequestBody> sendMap = new HashMap<>();
        // Both form fields are wrapped as RequestBody parts so they can travel in the same
        // multipart request as the file.
        sendMap.put("jsonParam", RequestBody.create(MediaType.parse("multipart/form-data"), EncryptUtil.encrypt("{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"setUserImage\"}")));
        sendMap.put("md5sign", RequestBody.create(MediaType.parse("multipart/form-data"), Utils.getMd5Sign()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), userImageFile);
        // The file is sent under the field name fileInput with its own file name, and it is always
        // labeled image/png whatever its real format.
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileInput", userImageFile.getName(), requestBody);
        api.uploadFileToUrl(url, sendMap, part)
                .compose(view.bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload errors are only logged, and the view is not notified.
                        Timber.d("HomePresenter:%s", e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        Timber.d("ResponseBody:%s", responseBody.toString());
                        try {
                            // string reads the whole body, and its text is used as the URL to
                            // load. A read failure is printed and the view is left unchanged.
                            String responseUrl = responseBody.string();
                            IWebContract.IWebView webView = (IWebContract.IWebView) WebPresenter.this.view;
                            webView.loadUrl(responseUrl);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
