/*
 * Stand-in for the old WeChat SDK's API (com.tencent.mm.sdk, not served).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** False when the request was not sent. */
    boolean sendReq(PayReq req);
}
