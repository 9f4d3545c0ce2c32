/*
 * Picks the HTTP client for share requests from the "use_https_hicloud_share" configuration entry,
 * and answers both result hooks with 0. Subclasses inherit the client choice and supply the
 * request body.
 */
package com.huawei.mcs.cloud.share;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.huawei.mcs.base.McsClient;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.OseRequest;

/**
 * 分享请求协议基类
 * 
 */
public abstract class ShareRequest extends OseRequest {
    public ShareRequest(Object input, McsCallback cb) {
        super(input, cb);
    }
    
    /**
     * HTTPS is used only when the entry exists and casts to Boolean true. A missing entry or false
     * falls back to the plain OSE client.
     */
    @Override
    protected HttpClient getHttpClient() {
        // 按配置决定分享是否走https协议
        if (McsConfig.getObject("use_https_hicloud_share") != null
            && (true == (Boolean)McsConfig.getObject("use_https_hicloud_share"))) {
            return McsClient.getOseHttpsClient();
        } else {
            return McsClient.getOseClient();
        }
    }
    
    /**
     * Both hooks return 0 and do nothing else.
     */
    @Override
    protected int onSuccess() {
        return 0;
    }
    
    @Override
    protected int onError() {
        return 0;
    }
    
}
