/*
 * Base for transfer requests that chooses the HTTP client on each call. getHttpClient reads
 * use_https_hicloud_trans from McsConfig every time, with false as the default, so a change to the
 * setting applies to the next request without rebuilding the request object.
 */
package com.huawei.mcs.cloud.trans;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.huawei.mcs.base.McsClient;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.OseRequest;

/**
 * Base of the transfer requests (upload and download tasks). The HTTPS client is used only when
 * use_https_hicloud_trans is true.
 */
public abstract class TransRequest extends OseRequest {
    public TransRequest(Object invoker, McsCallback callback) {
        super(invoker, callback);
    }

    @Override
    protected HttpClient getHttpClient() {
        if (McsConfig.getObjectConvert("use_https_hicloud_trans", false)) {
            return McsClient.getOseHttpsClient();
        }
        return McsClient.getOseClient();
    }
}
