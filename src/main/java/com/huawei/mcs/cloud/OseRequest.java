/*
 * Base for cloud requests: it keeps the parent's headers and adds optional gzip acceptance, the
 * authorization value from McsConfig, an optional event id and an XML content type.
 */
package com.huawei.mcs.cloud;

import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;

/**
 * OSS相关请求的基类
 * 
 * @ClassName: OseRequest
 */
public abstract class OseRequest extends McsRequest
{

    public OseRequest(Object tag, McsCallback callback)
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
    protected void setRequestHead()
    {
        // The parent's headers are set first, so the entries below are added after them.
        super.setRequestHead();

        if (McsConfig.getObjectConvert("Mcs_GZip_Response", true))
        {
            //指定需要压缩的格式
            mRequestHeadMap.put("Accept-Encoding", "gzip,deflate");
        }

        mRequestHeadMap.put("Authorization", McsConfig.get("user_author_key"));

        if (eventID != null)
        {
            mRequestHeadMap.put("X-EventID", eventID);
        }

        mRequestHeadMap.put("Content-Type", "text/xml; charset=UTF-8");
    }
}
