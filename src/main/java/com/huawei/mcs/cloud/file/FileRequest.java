/*
 * Base for file cloud requests; it adds no handling of its own besides picking the HTTP client
 * from McsConfig.
 */
package com.huawei.mcs.cloud.file;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.huawei.mcs.base.McsClient;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.OseRequest;

/**
 * 文件云相关请求的基类
 * 
 * @ClassName: FileRequest
 */
public abstract class FileRequest extends OseRequest
{

    public FileRequest(Object tag, McsCallback callback)
    {
        super(tag, callback);
    }

    @Override
    protected int onSuccess()
    {
        return 0;
    }

    @Override
    protected int onError()
    {
        return 0;
    }

    @Override
    protected HttpClient getHttpClient()
    {
        // The HTTPS client is used only when use_https_hicloud_file is set and is Boolean true; an
        // absent setting or false gives the plain client.
        if (McsConfig.getObject("use_https_hicloud_file") != null && (Boolean) McsConfig.getObject("use_https_hicloud_file"))
        {
            return McsClient.getOseHttpsClient();
        }
        else
        {
            return McsClient.getOseClient();
        }
    }
}
