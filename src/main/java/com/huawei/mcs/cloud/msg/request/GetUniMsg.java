/*
 * Sends a message query to the IMessage path. getRequestBody packs input into XML and rejects a
 * null input. onSuccess parses the XML reply into output with GetUniMsgParser. Parse errors are
 * reported through result rather than thrown, so callers have to check result as well as output.
 */
package com.huawei.mcs.cloud.msg.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.msg.data.getunimsg.GetUniMsgInput;
import com.huawei.mcs.cloud.msg.data.getunimsg.GetUniMsgOutput;
import com.huawei.mcs.cloud.parser.GetUniMsgParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetUniMsg extends MsgRequest {
    /**
     * getUniMsgInput
     */
    public GetUniMsgInput input;
    
    /**
     * getUniMsgOutput
     */
    public GetUniMsgOutput output;
    
    
    /**
     * TAG
     */
    public static final String TAG = "GetUniMsg";

    /**
     * GetUniMsg
     * 
     * @param callback
     */
    public GetUniMsg(Object aManager, McsCallback callback)
    {
        super(aManager, callback);
    }


    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input ends the call with an McsException carrying IllegalInputParam, thrown via
        // @SneakyThrows without being declared.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetUniMsg is null", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        // parseData
        try {
            output = new GetUniMsgParser().parseXmlString(mcsResponse);
        } catch (Exception e) {
            // When parsing fails, output keeps its earlier value, null on first use, and the
            // method returns 0 regardless.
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
        String url = "/richlifeApp/devapp/IMessage";
        return url;
    }

}
