/*
 * Sends a request that removes a message catalog entry, using the ICatalog path rather than the
 * IMessage path the other message requests use. getRequestBody checks and packs input into XML,
 * and onSuccess parses the XML reply into output with the generated binder. A failure to parse is
 * reported through result, not by an exception.
 */
package com.huawei.mcs.cloud.msg.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.msg.data.delcatalogmsg.DelCatalogMsgInput;
import com.huawei.mcs.cloud.msg.data.delcatalogmsg.DelCatalogMsgOutput;
import com.huawei.mcs.cloud.parser.DelCatalogMsgOutput$$XmlBinder;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 删除短信信封（会同时删除信封下所有内容）
 * 
 */
public class DelCatalogMsg extends MsgRequest {
    /**
     * input
     */
    public DelCatalogMsgInput input;
    
    /**
     * output
     */
    public DelCatalogMsgOutput output;
    
    
    /**
     * TAG
     */
    public static final String TAG = "DelCatalogMsg";

    /**
     * DelCatalogMsg
     * 
     * @param callback
     */
    public DelCatalogMsg(Object aManager, McsCallback callback)
    {
        super(aManager, callback);
    }


    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input fails at once with an McsException carrying IllegalInputParam, so no
        // request body is built. @SneakyThrows lets that exception leave a method whose signature
        // declares none.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "delCatalogMsgInput is null", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        // parseData
        try {
            output = DelCatalogMsgOutput$$XmlBinder.parserXml(mcsResponse);
        } catch (Exception e) {
            // Parse errors are recorded in result and not thrown; output then keeps its earlier
            // value, null on first use.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e(TAG, "parse(), exception = " + e);
        }
        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }

    /**
     * 获取请求URL
     * 
     * @return 请求URL
     */
    @Override
    protected String getRequestUrl() {
        String url = "/richlifeApp/devapp/ICatalog";
        return url;
    }

}
