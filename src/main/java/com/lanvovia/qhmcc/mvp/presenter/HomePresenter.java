/*
 * Drives the home screen. Each public method builds a request map with an encrypted fixed JSON
 * payload under "jsonParam" and a signature under "md5sign". It sends the map through the injected
 * GsdxNetApi on the IO scheduler and delivers the result on the Android main thread. Results go to
 * the attached view cast to IHomeContract.IHomeView, in most cases only when retCode is 1. Home
 * floor data and user info are also written to ACache under "home" and "userinfo". Every call
 * reads view.bindToLife() while the request is built, so a view must be attached before any load
 * method runs.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.bean.response.HomePopWindowResponse;
import com.lanvovia.qhmcc.bean.response.HomePullUpViewDataResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IHomeContract;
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

public class HomePresenter extends BasePresenter implements IHomeContract.IHomePresenter{
	
	
	public final static String logTag = "HomePresenter";
	
	/**
	 * Set once by the injecting constructor, and every request in this class goes through it.
	 */
	private GsdxNetApi netApi;
	
	@Inject
	public HomePresenter(GsdxNetApi netApi) {
		this.netApi = netApi;
	}

	/**
	 * Fetches the home page floors. On failure the view is asked to scroll home to top instead of
	 * being given data.
	 */
	public void loadHomePage() {
		Map<String, String> map = new HashMap<>();
		// The payload is a constant naming the handler and method, so no caller data enters this
		// request.
		String s =EncryptUtil.encrypt("{\"reqUrl\":\"HomeHandler\",\"reqMethod\":\"queryPageInfo\"}");
		map.put("jsonParam",s);
		// getMd5Sign takes no arguments here, so the signature does not depend on the payload.
		map.put("md5sign", Utils.getMd5Sign());
		netApi.getHomeFloor(map)
				.compose(view.bindToLife())//管理观察对象生命周期
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
				.subscribe(new Observer<BaseResponse<HomeFloorResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// The view may be detached by the time an error arrives, so it is checked
						// before use.
						if (view == null)
							return;
						((IHomeContract.IHomeView)view).scrollHomeToTop();
						Timber.d("HomePresenter:%s", e.toString());
					}

					@Override
					public void onNext(BaseResponse<HomeFloorResponse> response) {
						handleHomeFloor(response);
					}

					private void handleHomeFloor(BaseResponse<HomeFloorResponse> response) {

						// Only retCode 1 counts as success, and any other code is only logged. A
						// code of 1 with a null retObj shows and caches nothing, so the earlier
						// "home" cache entry stays as it was.
						if (response.getRetCode() == 1) {
							if (response.getRetObj() != null) {
								((IHomeContract.IHomeView)view).showHomeFloors(response.getRetObj());
								Timber.d("HomePresenter:%s", response.getRetObj());
								// Caching happens after the view is updated, and the cache is
								// opened with the application context rather than the view's.
								ACache cache = ACache.get(DaggerApplication.getInstance().getAppContext());
								cache.put("home",response.getRetObj());
							}
						} else {

							Timber.d("HomePresenter:%s", "首页数据获取失败");
						}
					}
				});
	}


	/**
	 * Sends the logout request. Every response goes to handleLogout whatever its retCode, while
	 * errors are only logged and the view hears nothing.
	 */
	public void logout() {
		Map<String, String> map = new HashMap<>();
		String s =EncryptUtil.encrypt("{\"reqUrl\":\"LoginHandler\",\"reqMethod\":\"loginOut\"}");
		map.put("jsonParam",s);
		map.put("md5sign", Utils.getMd5Sign());
		netApi.submitAction(map)
				.compose(view.bindToLife())//管理观察对象生命周期
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
				.subscribe(new Observer<BaseResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Timber.d("HomePresenter:%s", e.toString());
					}

					@Override
					public void onNext(BaseResponse response) {
						handleLogout(response);
					}

				});
	}

	/**
	 * Passes the whole response on, so the view decides from retCode whether logout succeeded.
	 */
	private void handleLogout(BaseResponse response) {

		((IHomeContract.IHomeView)view).showHomeResult(response);

	}

	/**
	 * Fetches the user's profile data for the home screen. Errors scroll the view to top, as in
	 * loadHomePage.
	 */
	public void loadUserInfo() {
		Map<String, String> map = new HashMap<>();
		String s =EncryptUtil.encrypt("{\"reqUrl\":\"MyHandler\",\"reqMethod\":\"queryDataInfo\"}");
		map.put("jsonParam",s);
		map.put("md5sign", Utils.getMd5Sign());
		netApi.getUserInfo(map)
				.compose(view.bindToLife())//管理观察对象生命周期
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
				.subscribe(new Observer<BaseResponse<UserInfoResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						if (view == null)
							return;
						((IHomeContract.IHomeView)view).scrollHomeToTop();
						Timber.d("HomePresenter:%s", e.toString());
					}

					@Override
					public void onNext(BaseResponse<UserInfoResponse> response) {
					handleUserInfo(response);
					}

					private void handleUserInfo(BaseResponse<UserInfoResponse> response) {

						// retCode 1 caches the profile under "userinfo" before showing it, and -1
						// makes the view clear its home data. Any other code changes nothing.
						if (response.getRetCode() == 1) {
							Timber.d("MainPresenter:%s", response.getRetObj().toString());
							ACache cache = ACache.get(DaggerApplication.getInstance().getAppContext());
							cache.put("userinfo",response.getRetObj());
							((IHomeContract.IHomeView)view).showHomeUserInfo( response.getRetObj());
						} else if(response.getRetCode() == -1){
								((IHomeContract.IHomeView)view).clearHomeData();

						}
					}
				});
	}

	/**
	 * Fetches the content for the home pop-up window. Errors are only logged and the view is left
	 * as it was.
	 */
	public void loadHomePopWindow() {
		Map<String, String> map = new HashMap<>();
		String s =EncryptUtil.encrypt("{\"reqUrl\":\"HomeHandler\",\"reqMethod\":\"queryHomePageInfoByFP\"}");
		map.put("jsonParam",s);//请求编码后的字符串
		map.put("md5sign", Utils.getMd5Sign());
		netApi.getHomePopWindow(map)
				.compose(view.bindToLife())//管理观察对象生命周期
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
				.subscribe(new Observer<BaseResponse<HomePopWindowResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Timber.d("HomePresenter:%s", e.toString());
					}

					@Override
					public void onNext(BaseResponse<HomePopWindowResponse> response) {
						handlePopWindow(response);
					}

					private void handlePopWindow(BaseResponse<HomePopWindowResponse> response) {
						// Only retCode 1 reaches showPopWindow, and other codes are dropped
						// without logging.
						if (response.getRetCode() == 1) {
							((IHomeContract.IHomeView)view).showPopWindow(response.getRetObj());
							Timber.d("HomePresenter:%s", response.getRetObj().toString());
						}
					}
				});
	}

	public void loadPullUpViewData() {
		Map<String, String> map = new HashMap<>();
		// Unlike the other payloads, this one carries an extra "advspace" field with the value
		// "PULLUP" alongside the handler and method.
		String result = EncryptUtil.encrypt("{\"reqUrl\":\"AppHandler\",\"reqMethod\":\"advertising\",\"advspace\":\"PULLUP\"}");
		map.put("jsonParam",result);//请求编码后的字符串
		map.put("md5sign", Utils.getMd5Sign());
		netApi.getHomePullUpViewData(map)
				.compose(view.bindToLife())//管理观察对象生命周期
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())//指定在UI主线程中订阅通知
				.subscribe(new Observer<BaseResponse<HomePullUpViewDataResponse>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Timber.d("HomePresenter:%s", e.toString());
					}

					@Override
					public void onNext(BaseResponse<HomePullUpViewDataResponse> response) {
						handlePullUpData(response);
					}

					private void handlePullUpData(BaseResponse<HomePullUpViewDataResponse> response) {
						// Only retCode 1 passes data to showPullUpData, and other codes and errors
						// leave the view unchanged.
						if (response.getRetCode() == 1) {
							((IHomeContract.IHomeView)view).showPullUpData(response.getRetObj());
							Timber.d("HomePresenter:%s",response.toString());
						}
					}
				});

	}
}
