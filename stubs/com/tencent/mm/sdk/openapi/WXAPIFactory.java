/*
 * Stand-in for the old WeChat SDK's factory (com.tencent.mm.sdk, not served). WeChat pay is a
 * billing service and is not rebuilt: the API registers the app id, and every pay request is
 * answered unpaid: sendReq reports it was not sent, and no payment result ever arrives.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                // Always false, while the WeChat SDK hands the request to the WeChat app.
                return false;
            }
        };
    }
}
