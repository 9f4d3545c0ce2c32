/*
 * Subclasses inherit getHttpClient, which reads a config flag on every call rather than once.
 * Changing the setting therefore changes which client later calls return. All other request
 * behaviour comes from OseRequest.
 */
package com.huawei.mcs.cloud.msg;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.huawei.mcs.base.McsClient;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.OseRequest;

/**
 * Base of the message and user-setting requests. The HTTPS client is used only when
 * use_https_hicloud_msg is true.
 */
public abstract class MsgRequest extends OseRequest {
    public MsgRequest(Object invoker, McsCallback callback) {
        super(invoker, callback);
    }

    @Override
    protected HttpClient getHttpClient() {
        if (McsConfig.getObjectConvert("use_https_hicloud_msg", false)) {
            return McsClient.getOseHttpsClient();
        }
        return McsClient.getOseClient();
    }
}
