/*
 * Drives the main screen with two requests through GsdxNetApi: the welcome page content and an
 * update check. Both send an encrypted fixed payload with an md5sign on the IO scheduler, and
 * results reach the view cast to IMainContract.IMainView on the main thread. A successful welcome
 * response is also cached under "welcome".
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.MenuResponse;
import com.lanvovia.qhmcc.bean.response.UpDataResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IMainContract;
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

public class MainPresenter extends BasePresenter implements IMainContract.IMainPresenter {
	
	public static String logTag = "MainPresenter";

	private GsdxNetApi netApi;

	@Inject
	public MainPresenter(GsdxNetApi netApi) {
		this.netApi = netApi;
	}
	
	/**
	 * Requests the welcome page via getMenu. Only retCode 1 shows the menu and stores it in ACache
	 * opened with the application context, while other codes are ignored and errors are only
	 * logged.
	 */
	public void loadWelcomePage() {
		Map<String, String> map = new HashMap<>();
		map.put("jsonParam",EncryptUtil.encrypt("{\"reqUrl\":\"WelcomHandler\",\"reqMethod\":\"queryPageInfo\"}"));
		map.put("md5sign", Utils.getMd5Sign());
		netApi.getMenu(map)
				.compose(view.bindToLife())//管理观察对象生命周期
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
				.subscribe(new Observer<BaseResponse<MenuResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Timber.d("MainPresenter:%s", e.toString());
					}

					@Override
					public void onNext(BaseResponse<MenuResponse> response) {
						handleWelcomePage(response);
					}

					private void handleWelcomePage(BaseResponse<MenuResponse> response) {

						if (response.getRetCode() == 1) {
							((IMainContract.IMainView)view).showMenu(response.getRetObj());
							Timber.d("MainPresenter:%s", response.getRetObj().toString());
							ACache cache = ACache.get(DaggerApplication.getInstance().getAppContext());
							cache.put("welcome",response.getRetObj());
						}
					}
				});

	}

	/**
	 * Every outcome ends in one showUpdateInfo call: retObj for retCode 1, and null for any other
	 * code or an error. The view therefore gets null whenever no update data is available.
	 */
	public void checkUpdate() {
		Map<String, String> map = new HashMap<>();
		String s = EncryptUtil.encrypt("{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"getUpdateVersion\"}");
		map.put("jsonParam", s);
		map.put("md5sign", Utils.getMd5Sign());
		netApi.checkUpdate(map)
				.compose(view.bindToLife())//管理观察对象生命周期
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
				.subscribe(new Observer<BaseResponse<UpDataResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						((IMainContract.IMainView)view).showUpdateInfo(null);
						Timber.d("MainPresenter:%s", e.toString());
					}

					@Override
					public void onNext(BaseResponse<UpDataResponse> response) {
						handleUpdateData(response);
					}

					private void handleUpdateData(BaseResponse<UpDataResponse> response) {

						if (response.getRetCode() == 1) {
							((IMainContract.IMainView)view).showUpdateInfo(response.getRetObj());
						} else {
							((IMainContract.IMainView)view).showUpdateInfo(null);
						}
					}
				});
	}


}
