/*
 * Sends a request for message contacts to the IMessage path. getRequestBody rejects a null input
 * and otherwise packs it into XML. onSuccess hands the XML reply to GetMsgContactsParser and
 * stores the parsed result in output. A parse failure is written to result instead of being
 * thrown.
 */
package com.huawei.mcs.cloud.msg.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.msg.data.getmsgcontacts.GetMsgContactsReq;
import com.huawei.mcs.cloud.msg.data.getmsgcontacts.GetMsgContactsResp;
import com.huawei.mcs.cloud.parser.GetMsgContactsParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetMsgContacts extends MsgRequest {
    /**
     * input
     */
    public GetMsgContactsReq input;
    
    /**
     * output
     */
    public GetMsgContactsResp output;
    
    
    /**
     * TAG
     */
    private static final String TAG = "GetMsgContacts";

    /**
     * GetMsgContacts
     * 
     * @param callback
     */
    public GetMsgContacts(Object aManager, McsCallback callback)
    {
        super(aManager, callback);
    }


    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input ends the call with an McsException carrying IllegalInputParam;
        // @SneakyThrows lets it escape without being declared.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetMsgContacts pack() getMsgContactsReq is null or error.", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        // parseData
        try {
            output = new GetMsgContactsParser().parseXmlString(mcsResponse);
        } catch (Exception e) {
            // On a parse failure output is left as it was, null on first use, and onSuccess still
            // returns 0.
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
