/*
 * Request for published activity data. getRequestBody packs the GetPubAccInput the caller set,
 * getRequestUrl gives the service path, and onSuccess parses the XML reply into output. Parse
 * failures are recorded in result rather than thrown.
 */
package com.huawei.mcs.cloud.acc.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.acc.data.GetPubAccInput;
import com.huawei.mcs.cloud.acc.data.GetPubAccOutput;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

/**
 * 取发布动态信息
 */
public class GetPubAccRequest extends ShareRequest
{
    private static final String TAG = "GetPubAccRequest";
    
    public GetPubAccInput input;
    
    public GetPubAccOutput output;

    public GetPubAccRequest(Object tag, McsCallback callback)
    {
        super(tag, callback);
    }

    @Override
    protected int onSuccess()
    {
        try
        {
            XmlParser parser = new XmlParser();
            // On an exception, output keeps its prior value and only result.mcsError and mcsDesc
            // mark the failure; the method still returns 0.
            output = parser.parseXmlString(GetPubAccOutput.class, mcsResponse);
            
            Logger.d(TAG, "parse(), output = " + output);
        }
        catch(Exception e)
        {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            
            Logger.e(TAG, "parse(), exception = " + e);
        }
        
        return 0;
    }

    @Override
    protected int onError()
    {
        return 0;
    }

    @Override
    protected String getRequestBody()
    {
        // input must be assigned before the body is built. A null input, or any throwable from
        // pack, leaves this method as that same throwable.
        try
        {
            if (input != null)
            {
                return input.pack();
            }
            else
            {
                throw new McsException(McsError.IllegalInputParam, "DelOutLink pack() input is null.", 0);
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /* 
     * 获取url
     */
    @Override
    protected String getRequestUrl()
    {
        return "/richlifeApp/devapp/saes_share.IPubAcc";
    }

    /**
     * 不经声明地抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The unchecked cast to T is erased, so the throwable is rethrown unchanged without a
        // throws clause. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t); the method never returns.
        throw (T) thrown;
    }

}
