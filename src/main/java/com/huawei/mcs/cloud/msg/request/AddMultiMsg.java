/*
 * Sends a request that adds several messages at once: getRequestBody packs input into XML, and
 * onSuccess turns the XML reply into output through the generated binder. input must be set before
 * sending, because it is packed directly.
 */
package com.huawei.mcs.cloud.msg.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.msg.data.addmultimsg.AddMultiMsgReq;
import com.huawei.mcs.cloud.msg.data.addmultimsg.AddMultiMsgRes;
import com.huawei.mcs.cloud.parser.AddMultiMsgRes$$XmlBinder;
import com.huawei.tep.utils.Logger;

public class AddMultiMsg extends MsgRequest {

    private static final String TAG = "AddMultiMsg";

    /**
     * AddMultiMsgReq
     */
    public AddMultiMsgReq input;

    /**
     * AddMultiMsgRes
     */
    public AddMultiMsgRes output;

    /**
     * AddMultiMsg
     * 
     * @param callback
     */
    public AddMultiMsg(Object aManager, McsCallback callback) {
        super(aManager, callback);
    }

    @Override
    protected String getRequestBody() {
        return input.pack();
    }

    @Override
    protected int onSuccess() {
        try {
            output = AddMultiMsgRes$$XmlBinder.parserXml(mcsResponse);
            Logger.d(TAG, "parse(), addMultiMsgRes = " + output);
        } catch (Exception e) {
            // A parse failure is stored in result instead of being thrown, and onSuccess returns 0
            // either way, leaving output as it was (null on first use).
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

    @Override
    protected String getRequestUrl() {
        String url = "/richlifeApp/extIntf/IMessage";
        return url;
    }

}
