/*
 * Declares the Retrofit endpoints that GsdxNetApi wraps. Every method except uploadFile posts to
 * the single path /qhmcc_client/actionDispatcher.do. Requests to that path differ only in their
 * form or multipart fields, the optional Cookie header and the type the response is parsed into.
 * Form methods are encoded from a field map with @FormUrlEncoded. The two upload methods use
 * @Multipart with a part map and one file part. Each method returns a cold RxJava Observable that
 * sends its request when subscribed.
 */
package com.lanvovia.qhmcc.model.network;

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

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

public interface GsdxNetApiService {
    /**
     * 获取首页的所有楼层数据
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<HomeFloorResponse>> getHomeFloor(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取所有的功能模块数据
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<MenuResponse>> getMenu(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取隐私协议数据
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<PrivacyProtoResponse>> getPrivacyProto(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取个人中心的所有楼层数据
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<MineFloorResponse>> getMineFloor(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<UserInfoResponse>> getUserInfo(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 一般FormUrl提交
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse> submitForm(
            @FieldMap Map<String, String> params);

    /**
     * 带短信Cookie登录
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<LoginResponse>> loginBySms(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 直接登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<LoginResponse>> login(
            @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<LoginResponse>> requestLogin(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 提交登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<LoginResponse>> submitLoginForm(
            @FieldMap Map<String, String> params);

    /**
     * 获取群组列表
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<GroupListResponse>> getGroupList(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取群组详情
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<GroupDetailsResponse>> getGroupDetails(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取联系人详细信息
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<ContactsDetailsResponse>> getContactsDetails(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 提交action
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse> submitAction(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 标记已读
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<ReadActivityMsgResponse>> readActivityMsg(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取活动消息
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<ActivityMsgResponse>> getActivityMsg(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取首页的弹窗
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<HomePopWindowResponse>> getHomePopWindow(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 获取首页的上拉抽屉控件的数据
     *
     * @param cookie
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<HomePullUpViewDataResponse>> getHomePullUpViewData(
            @Header("Cookie") String cookie,
            @FieldMap Map<String, String> params);

    /**
     * 上传用户头像
     *
     * @param cookie
     * @param partMap
     * @param file
     * @return
     */
    @Multipart
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<UserHeadPicResponse>> uploadUserHeadPic(
            @Header("Cookie") String cookie,
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);

    /**
     * 通用文件上传方法
     *
     * @param url
     * @param cookie
     * @param partMap
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(
            @Url String url,
            @Header("Cookie") String cookie,
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);

    /**
     * 检查App更新
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/qhmcc_client/actionDispatcher.do")
    Observable<BaseResponse<UpDataResponse>> checkUpdate(
            @FieldMap Map<String, String> params);
}
