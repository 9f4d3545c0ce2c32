/*
 * Wraps a Retrofit-generated GsdxNetApiService so callers pass only form or multipart parameters
 * and get back an RxJava Observable. The constructor builds one Retrofit instance from the
 * injected OkHttpClient. Each wrapper then adds the Cookie header itself: most read the login
 * cookie from preferences, loginBySms and submitWithSmsCookie read the stored SMS cookie, and
 * submitForm, login, submitLoginForm and checkUpdate send no cookie. The cookie is read at call
 * time, so a value saved after login is used by the next request without rebuilding this object.
 */
package com.lanvovia.qhmcc.model.network;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.communicate.ContactsDetailsResponse;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.bean.communicate.GroupListResponse;
import com.lanvovia.qhmcc.bean.response.ActivityMsgResponse;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.bean.response.HomePopWindowResponse;
import com.lanvovia.qhmcc.bean.response.HomePullUpViewDataResponse;
import com.lanvovia.qhmcc.bean.response.LoginResponse;
import com.lanvovia.qhmcc.bean.response.MenuResponse;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.bean.response.PrivacyProtoResponse;
import com.lanvovia.qhmcc.bean.response.ReadActivityMsgResponse;
import com.lanvovia.qhmcc.bean.response.UpDataResponse;
import com.lanvovia.qhmcc.bean.response.UserHeadPicResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.util.GsonUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public class GsdxNetApi {
    /**
     * Proxy created once in the constructor; every wrapper below delegates to it.
     */
    private GsdxNetApiService service;

    /**
     * The base URL comes from the qhmcc.mainApi system property when it is set, otherwise from the
     * built-in default. It is read only here, so changing the property later does not affect an
     * existing instance. Responses are parsed with the app's shared Gson, and calls are adapted to
     * cold Observables, so nothing is sent until a caller subscribes.
     */
    public GsdxNetApi(OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("qhmcc.mainApi", "https://www.app.carrier.example"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance().getGson()))
                .client(client)
                .build();
        service = retrofit.create(GsdxNetApiService.class);
    }

    //--获取首页的所有楼层数据
    public Observable<BaseResponse<HomeFloorResponse>> getHomeFloor(@FieldMap Map<String, String> params) {
        // The header value is the stored login cookie prefixed with USER_TOKEN=. For example, a
        // stored value abc123 becomes the header Cookie: USER_TOKEN=abc123. The same pattern
        // repeats in the wrappers below.
        return service.getHomeFloor(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取所有的功能模块数据
    public Observable<BaseResponse<MenuResponse>> getMenu(@FieldMap Map<String, String> params) {
        return service.getMenu(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取隐私协议数据
    public Observable<BaseResponse<PrivacyProtoResponse>> getPrivacyProto(@FieldMap Map<String, String> params) {
        return service.getPrivacyProto(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取个人中心的所有楼层数据
    public Observable<BaseResponse<MineFloorResponse>> getMineFloor(@FieldMap Map<String, String> params) {
        return service.getMineFloor(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取用户信息
    public Observable<BaseResponse<UserInfoResponse>> getUserInfo(@FieldMap Map<String, String> params) {
        return service.getUserInfo(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--一般FormUrl提交
    public Observable<BaseResponse> submitForm(@FieldMap Map<String, String> params) {
        // Sends the parameters with no Cookie header at all, unlike submitAction, which posts to
        // the same service path but adds the login cookie.
        return service.submitForm(params);
    }

    //--带短信Cookie登录
    public Observable<BaseResponse<LoginResponse>> loginBySms(@FieldMap Map<String, String> params) {
        // Uses the value saved under smscookie rather than the login cookie, so it carries
        // whatever an earlier SMS step stored. An empty string is passed as the default.
        return service.loginBySms(String.format("USER_TOKEN=%s", (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "smscookie", "")), params);
    }

    //--直接登录
    public Observable<BaseResponse<LoginResponse>> login(@FieldMap Map<String, String> params) {
        // Sends no cookie. Compare requestLogin, which sends the login cookie, and loginBySms,
        // which sends the SMS cookie.
        return service.login(params);
    }

    //---请求登录
    public Observable<BaseResponse<LoginResponse>> requestLogin(@FieldMap Map<String, String> params) {
        return service.requestLogin(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--提交登录
    public Observable<BaseResponse<LoginResponse>> submitLoginForm(@FieldMap Map<String, String> params) {
        return service.submitLoginForm(params);
    }

    //--获取群组列表
    public Observable<BaseResponse<GroupListResponse>> getGroupList(@FieldMap Map<String, String> params) {
        return service.getGroupList(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取群组详情
    public Observable<BaseResponse<GroupDetailsResponse>> getGroupDetails(@FieldMap Map<String, String> params) {
        return service.getGroupDetails(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取联系人详细信息
    public Observable<BaseResponse<ContactsDetailsResponse>> getContactsDetails(@FieldMap Map<String, String> params) {
        return service.getContactsDetails(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--提交params
    public Observable<BaseResponse> submitAction(@FieldMap Map<String, String> params) {
        return service.submitAction(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--标记已读
    public Observable<BaseResponse<ReadActivityMsgResponse>> readActivityMsg(@FieldMap Map<String, String> params) {
        return service.readActivityMsg(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取活动消息
    public Observable<BaseResponse<ActivityMsgResponse>> getActivityMsg(@FieldMap Map<String, String> params) {
        return service.getActivityMsg(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取首页的弹窗
    public Observable<BaseResponse<HomePopWindowResponse>> getHomePopWindow(@FieldMap Map<String, String> params) {
        return service.getHomePopWindow(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--获取首页的上拉抽屉控件的数据
    public Observable<BaseResponse<HomePullUpViewDataResponse>> getHomePullUpViewData(@FieldMap Map<String, String> params) {
        return service.getHomePullUpViewData(String.format("USER_TOKEN=%s", getLoginCookie()), params);
    }

    //--提交带有短信Cookie的参数
    public Observable<BaseResponse> submitWithSmsCookie(@FieldMap Map<String, String> params) {
        // Reuses the submitAction endpoint and its raw BaseResponse result. It differs from
        // submitAction only in taking the cookie from smscookie.
        return service.submitAction(String.format("USER_TOKEN=%s", (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "smscookie", "")), params);
    }

    //--上传用户头像
    public Observable<BaseResponse<UserHeadPicResponse>> uploadUserHeadPic(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file) {
        return service.uploadUserHeadPic(String.format("USER_TOKEN=%s", getLoginCookie()), partMap, file);
    }

    //--上传文件到指定地址
    public Observable<ResponseBody> uploadFileToUrl(String url,
                                                    @PartMap Map<String, RequestBody> partMap,
                                                    @Part MultipartBody.Part file) {
        // Retrofit resolves url against the base URL, so a full address replaces the base entirely
        // while a relative path is joined to it. The ResponseBody comes back unparsed, and whoever
        // consumes it should close it.
        return service.uploadFile(url, String.format("USER_TOKEN=%s", getLoginCookie()), partMap, file);
    }

    //--更新App
    public Observable<BaseResponse<UpDataResponse>> checkUpdate(@FieldMap Map<String, String> params) {
        // Sends no cookie, like login, submitLoginForm and submitForm.
        return service.checkUpdate(params);
    }

    /**
     * Read fresh from preferences on every request rather than cached, with an empty string passed
     * as the default for the logincookie key.
     */
    private String getLoginCookie() {
        return (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "logincookie", "");
    }
}
