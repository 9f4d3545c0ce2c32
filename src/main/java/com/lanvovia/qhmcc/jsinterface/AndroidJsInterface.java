package com.lanvovia.qhmcc.jsinterface;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.siysoft.zxing.QRCodeScanActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.DeviveInfo.DeviveInfoNode;
import com.lanvovia.qhmcc.bean.pay.AliPayNode;
import com.lanvovia.qhmcc.bean.pay.WXPayNode;
import com.lanvovia.qhmcc.bean.share.ShareNode;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.util.DeviceInfoUtils;
import com.lanvovia.qhmcc.util.GsonUtils;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.UniquePsuedoID;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.alipay.PayResult;
import com.lanvovia.qhmcc.util.backup.ContactBackupUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AndroidJsInterface {


    private String[] permissions;
    private String[] permissionsName;
    ContactBackupUtils contactBackupUtils;
    Context mParent;

    public AndroidJsInterface(Context mParent) {
        this.mParent = mParent;
    }

    @JavascriptInterface
    public void wxpay(String wx) {
        Timber.d("wx:%s", wx);
        WXPayNode wxPayResultData = new GsonUtils().getGson().fromJson(wx, WXPayNode.class);
        if (wxPayResultData == null) return;
        if (wxPayResultData.getPay() == null) return;

        weixinPay(wxPayResultData.getPay().getAppid(), wxPayResultData.getPay().getPartnerid(), wxPayResultData.getPay().getPrepayid(),
                wxPayResultData.getPay().getPackageX(), wxPayResultData.getPay().getNoncestr(), wxPayResultData.getPay().getTimestamp(),
                wxPayResultData.getPay().getSign());
    }

    /**
     * 微信支付
     *
     * @param appId     APPID
     * @param partnerId 商户号
     * @param prepayId  预支付交易会话ID
     * @param packages  扩展字段
     */
    public void weixinPay(String appId, String partnerId, String prepayId, String packages, String nonceStr, String timeStamp, String sign) {
        if (TextUtils.isEmpty(appId)) appId = "YOUR_WECHAT_APP_ID";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mParent, appId);
        wxapi.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packages;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        wxapi.sendReq(req);
    }

    @JavascriptInterface
    public void zhfpay(String zhf) {

        Timber.d("zhf:%s", zhf);
        AliPayNode aliPayResultData = new GsonUtils().getGson().fromJson(zhf, AliPayNode.class);
        if (aliPayResultData == null) return;
        if (aliPayResultData.getPay() == null) return;

        zhifibaoPay(aliPayResultData.getPay());
    }

    private void zhifibaoPay(final String msg) {
        Observable.just(msg)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return new PayTask((Activity) mParent).pay(msg, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String result) {
                        PayResult payResult = new PayResult(result);
                        Bundle bundle = new Bundle();
                        String resultStatus = payResult.getResultStatus();
                        Timber.d("AndroidJsInterface>>>>%s:", resultStatus);
                        // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                        if (TextUtils.equals(resultStatus, "9000")) {
                            bundle.putString("result_type", "0");
                            ARouter.getInstance().build("/activity/payresult").with(bundle).navigation();

                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            bundle.putString("result_type", "1");
                            ARouter.getInstance().build("/activity/payresult").with(bundle).navigation();

                        } else {
                            bundle.putString("result_type", "-1");
                            ARouter.getInstance().build("/activity/payresult").with(bundle).navigation();
                        }
                    }
                });
    }

    @JavascriptInterface
    public void communicate(String communicate) {
        Timber.d("communicate>>>;%s", communicate);
        permissions = new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
        };
        permissionsName = new String[]{
                "通讯录权限",
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("1", permissions, permissionsName, communicate);
        }
    }

    public void mCommunicate(String com) {
        switch (com) {
            case "0":
                PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "communicate_type", false);
                break;
            case "1":
                PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "communicate_type", true);
                break;
            default:
                break;
        }
        ARouter.getInstance().build("/activity/AddressBooksViewController").navigation();
    }

    @JavascriptInterface
    public void contactAuthToken(String authToken) {

        permissions = new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
        };
        permissionsName = new String[]{
                "通讯录权限",
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("2", permissions, permissionsName, authToken);
        }
    }

    public void mContactAuthToken(String authToken) {
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "authtoken", authToken);
        Timber.d("contactAuthToken received");

        getContactBackupUtils().reportContactCounts();
    }

    @JavascriptInterface
    public void uploadContact() {

        permissions = new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        permissionsName = new String[]{
                "通讯录权限",
                "读写手机存储权限"
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("3", permissions, permissionsName, null);
        }
    }

    public void mUploadContact() {
        getContactBackupUtils().backupContacts();
    }

    @JavascriptInterface
    public void downloadContact() {
        permissions = new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        permissionsName = new String[]{
                "通讯录权限",
                "读写手机存储权限"
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("4", permissions, permissionsName, null);
        }
    }

    public void mDownloadContact() {
        getContactBackupUtils().restoreContacts();
    }

    private ContactBackupUtils getContactBackupUtils() {
        if (contactBackupUtils == null) {
            contactBackupUtils = new ContactBackupUtils(mParent);
        }
        return contactBackupUtils;
    }

    @JavascriptInterface
    public void scanQRCode() {
        permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        permissionsName = new String[]{
                "相机权限",
                "读写手机存储权限"
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("5", permissions, permissionsName, null);
        }
    }

    public void jumpScan() {
        Timber.d("jumpScan>>>:%s", "jumpScan");
        Intent intent = new Intent(mParent, QRCodeScanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "扫一扫");
        bundle.putString("desc", "扫一扫");
        intent.putExtras(bundle);
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).startActivityForResult(intent, 0); // 接收二维码扫描结果
        }
    }

    @JavascriptInterface
    public void getCurrentLocation() {
        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        permissionsName = new String[]{
                "定位权限",
                "读写手机存储权限"
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("6", permissions, permissionsName, null);
        }
    }

    @JavascriptInterface
    public void getCityName(String name) {
        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        permissionsName = new String[]{
                "定位权限",
                "读写手机存储权限"
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("7", permissions, permissionsName, name);
        }
    }

    @JavascriptInterface
    public void jumpNative(String parameters){
        try {
            String jumpUrl = "";                   // 跳转地址
            String isLogin = "1";                  // 是否必须登录
            String jumpType = "1";                 // 跳转类型 1:webView 跳转 其他:原生界面跳转
            JSONObject jsonObject = new JSONObject(parameters);
            if(jsonObject.has("jumpUrl")){
                jumpUrl = jsonObject.getString("jumpUrl");
            }
            if(jsonObject.has("isLogin")){
                isLogin = jsonObject.getString("isLogin");
            }
            if(jsonObject.has("jumpType")){
                jumpType = jsonObject.getString("jumpType");
            }
            /**
             * 根据isLogin 判断是否必须登录，如果必须登录，判断是否有登录信息 PreferencesUtils.isLoggedIn(context)
             * 有 继续执行
             * 无 跳转登录界面，登录之后获取jumpUrl 和 jumpType
             */
            if(isLogin.equals("1")){ // 必须登录
                if(TextUtils.equals(jumpType, "1")){            // 基于WebView跳转
                    if( PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())){
                        if(mParent instanceof WebActivity){
                            ((WebActivity)mParent).postLoadUrl(jumpUrl);
                        }
                    }else{
                        LoginActivity.launch(mParent, jumpUrl, jumpType);
                    }
                }else{
                    JumpHelperUtils.jumpTo(mParent, jumpType, jumpUrl, isLogin, null); // 基于Native的跳转
                }
            }else{
                if(TextUtils.equals(jumpType, "1")){            // 基于WebView跳转
                    if(mParent instanceof WebActivity){
                        ((WebActivity)mParent).postLoadUrl(jumpUrl);
                    }
                }else{
                    JumpHelperUtils.jumpTo(mParent, jumpType, jumpUrl, isLogin, null); // 基于Native的跳转
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void upPic(String authToken){
        Timber.d("upPic:%s", authToken);
        permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        permissionsName = new String[]{
                "读写手机存储权限"
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("8", permissions, permissionsName, authToken);
        }
    }
    @JavascriptInterface
    public void hideNav(){
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).hideToolbar();
        }
    }
    @JavascriptInterface
    public void showNav(){
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).showToolbar();
        }
    }

    @JavascriptInterface
    public void back(){
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).onBackPressed();
        }
    }

    @JavascriptInterface
    public void shareNative(String parameters){
        Timber.d("shareNative:%s", parameters);
        ShareNode shareNode = new GsonUtils().getGson().fromJson(parameters, ShareNode.class);
        if (shareNode == null) return;

        if(!shareNode.isNavShare()){
            JumpHelperUtils.share(shareNode, mParent);
        }else{
            if (mParent instanceof WebActivity) {
                ((WebActivity) mParent).setShareNode(shareNode);
            }
        }
    }

    @JavascriptInterface
    public void deviceInfo() {
        permissions = new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
        };
        permissionsName = new String[]{
                "手机信息权限"
        };
        if (mParent instanceof WebActivity) {
            ((WebActivity) mParent).requestPermissions("9", permissions, permissionsName, null);
        }
    }

    public void mDeviceInfo() {
        DeviceInfoUtils deviceInfoUtils = new DeviceInfoUtils();
        DeviveInfoNode deviveInfoNode = new DeviveInfoNode();
        deviveInfoNode.setUid(UniquePsuedoID.getUniqueId());
        deviveInfoNode.setOs(deviceInfoUtils.getOs());
        deviveInfoNode.setModel(Build.MODEL);
        deviveInfoNode.setCpu(deviceInfoUtils.getCpuCores()+"核");
        deviveInfoNode.setCamera(deviceInfoUtils.getCameraPixels()+"像素");
        deviveInfoNode.setBattery(deviceInfoUtils.getBattery(mParent));
        deviveInfoNode.setResolution(deviceInfoUtils.getResolution(mParent));
        deviveInfoNode.setScreen(deviceInfoUtils.getScreen(mParent));
        deviveInfoNode.setRam(deviceInfoUtils.getRam());
        String jsonObject = Utils.toJson(deviveInfoNode);
        if (TextUtils.isEmpty(jsonObject))return;
        ((WebActivity) mParent).postDeviceInfo(jsonObject);
    }

    @JavascriptInterface
    public String getVersion(){
        String code = String.valueOf(Utils.getVersionCode(DaggerApplication.getInstance().getAppContext()));
        String name = String.valueOf(Utils.getVersionName(DaggerApplication.getInstance().getAppContext()));
        return name;
    }

    @JavascriptInterface
    public void NavBrowserurl(String webUrl){
        String url = "";
        url = TextUtils.isEmpty(webUrl) ? "" : webUrl;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        try {
            mParent.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.d("NavBrowserurl: no activity for url");
        }
    }
}
