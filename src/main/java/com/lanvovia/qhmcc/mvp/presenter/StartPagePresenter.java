/*
 * Loads what the start page needs: the welcome menu, the privacy policy text and a token login.
 * Each is sent as an encrypted jsonParam plus md5sign form through GsdxNetApi, on the IO
 * scheduler, with results handled on the main thread. None of these requests is bound to the
 * view's lifecycle. For that reason every callback checks that the view from BasePresenter is
 * still set, and a detached view simply misses the result. Menu and privacy results count only
 * when retCode is 1, while the login result is always forwarded.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import android.text.TextUtils;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.LoginResponse;
import com.lanvovia.qhmcc.bean.response.MenuResponse;
import com.lanvovia.qhmcc.bean.response.PrivacyProtoResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IStartPageContract;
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

public class StartPagePresenter extends BasePresenter implements IStartPageContract.IStartPagePresenter {
    public static String TAG = "StartPagePresenter";
    private GsdxNetApi api;

    @Inject
    public StartPagePresenter(GsdxNetApi api) {
        this.api = api;
    }

    public void loadPageInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("jsonParam", EncryptUtil.encrypt("{\"reqUrl\":\"WelcomHandler\",\"reqMethod\":\"queryPageInfo\"}"));
        map.put("md5sign", Utils.getMd5Sign());
        // There is no bindToLife step here, so subscribing does not need an attached view.
        api.getMenu(map)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("StartPagePresenter:%s", e.toString());
                        if (StartPagePresenter.this.view != null) {
                            IStartPageContract.IStartPageView startPageView = (IStartPageContract.IStartPageView) StartPagePresenter.this.view;
                            // On failure the view falls back to showStartPage, the same fallback
                            // loadPrivacyPolicy uses.
                            startPageView.showStartPage();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<MenuResponse> baseResponse) {
                        // Only retCode 1 counts as success. Any other code is dropped without a
                        // view call, so the view neither shows the menu nor falls back to the
                        // start page.
                        if (baseResponse.getRetCode() == 1) {
                            if (StartPagePresenter.this.view != null) {
                                IStartPageContract.IStartPageView startPageView = (IStartPageContract.IStartPageView) StartPagePresenter.this.view;
                                startPageView.showStartMenu(baseResponse.getRetObj());
                            }
                            Timber.d("StartPagePresenter:%s", baseResponse.getRetObj().toString());

                            // The menu is stored in ACache under the key welcome whether or not a
                            // view is attached. The cache is opened with the application context
                            // from DaggerApplication.
                            ACache aCache = ACache.get(DaggerApplication.getInstance().getAppContext());
                            aCache.put("welcome", baseResponse.getRetObj());
                        }
                    }
                });
    }

    /**
     * 加载隐私协议
     */
    public void loadPrivacyPolicy() {
        Map<String, String> map = new HashMap<>();
        //获取隐私协议
        map.put("jsonParam", EncryptUtil.encrypt("{\"reqUrl\":\"WelcomHandler\",\"reqMethod\":\"queryPrivacyPolicy\"}"));
        map.put("md5sign", Utils.getMd5Sign());
        // Uses getPrivacyProto rather than getMenu, and the encrypted body differs only in
        // reqMethod queryPrivacyPolicy.
        api.getPrivacyProto(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("StartPagePresenter:%s", e.toString());
                        if (StartPagePresenter.this.view != null) {
                            IStartPageContract.IStartPageView startPageView = (IStartPageContract.IStartPageView) StartPagePresenter.this.view;
                            startPageView.showStartPage();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<PrivacyProtoResponse> baseResponse) {
                        // As with the menu, a retCode other than 1 produces no view call, so the
                        // privacy protocol is not shown and no fallback runs.
                        if (baseResponse.getRetCode() == 1) {
                            if (StartPagePresenter.this.view != null) {
                                IStartPageContract.IStartPageView startPageView = (IStartPageContract.IStartPageView) StartPagePresenter.this.view;
                                startPageView.showPrivacyProtocol(baseResponse.getRetObj());
                            }
                            Timber.d("StartPagePresenter:%s", baseResponse.getRetObj().toString());
                        }
                    }
                });
    }

    /**
     * 统一认证令牌登录
     */
    public void unifyAuthTokenLogin(String json) {
        // The json argument is placed into the token field as is. For example, token abc gives
        // {"reqUrl":"SSONewHandler","reqMethod":"login","token":"abc"} before encryption.
        String jsonParam = TextUtils.replace("{\"reqUrl\":\"SSONewHandler\",\"reqMethod\":\"login\",\"token\":\"@1\"}", new String[]{"@1"}, new String[]{json}).toString();
        Map<String, String> map = new HashMap<>();
        map.put("jsonParam", EncryptUtil.encrypt(jsonParam));
        map.put("md5sign", Utils.getMd5Sign());
        api.requestLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("unifyAuthTokenLogin:%s", e.toString());
                        if (StartPagePresenter.this.view != null) {
                            IStartPageContract.IStartPageView startPageView = (IStartPageContract.IStartPageView) StartPagePresenter.this.view;
                            // Login failures go to startPageFailed, not to the showStartPage
                            // fallback used by the other two requests.
                            startPageView.startPageFailed(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<LoginResponse> baseResponse) {
                        if (StartPagePresenter.this.view != null) {
                            IStartPageContract.IStartPageView startPageView = (IStartPageContract.IStartPageView) StartPagePresenter.this.view;
                            // The whole response is forwarded without checking retCode, so unlike
                            // the other two requests, failure codes also reach the view.
                            startPageView.showAutoLoginResult(baseResponse);
                        }
                        // This guard covers only the log line, so a null response or retObj is not
                        // dereferenced here. The view call above has already received it.
                        if (baseResponse != null && baseResponse.getRetObj() != null) {
                            Timber.d("unifyAuthTokenLogin:%s", baseResponse.getRetObj().toString());
                        }
                    }
                });
    }
}
