/*
 * Builds a WeChat PayReq from the seven strings the page supplies and sends it through an IWXAPI
 * registered with the page's appId. This method returns nothing to the page about the payment
 * outcome.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.webkit.JavascriptInterface;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 网页里的 TencentPay.pay(...)：用微信支付
 */
class TencentPayBridge {

    private final WebViewAcitivty activity;

    TencentPayBridge(WebViewAcitivty activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pay(String appId, String partnerId, String prepayId, String packages, String nonceStr,
            String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // The page's packages argument fills packageValue; every other field is copied across
        // under a matching name.
        req.packageValue = packages;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }
}
