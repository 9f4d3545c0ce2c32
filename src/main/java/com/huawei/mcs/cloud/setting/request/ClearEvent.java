/*
 * Sends a clear-event request to the timeline event path and parses the XML reply into a
 * ClearEventOutput. The caller sets input before the request runs. getRequestBody packs input into
 * the body. After a successful exchange, onSuccess parses mcsResponse into output, and a parse
 * failure is recorded in result instead of being thrown.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.clearEvent.ClearEventOutput;
import com.huawei.mcs.cloud.setting.data.clearEvent.ClearEventReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class ClearEvent extends MsgRequest {
    private static final String TAG = "ClearEvent";

    /**
     * Assigned only by a successful parse in onSuccess; a failed parse leaves it unchanged.
     */
    public ClearEventOutput output;

    public ClearEventReq input;

    public ClearEvent(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        // Every parse exception is caught here, so the method returns 0 on both paths; a failure
        // shows only in result.mcsError and result.mcsDesc.
        try {
            output = new XmlParser().parseXmlString(ClearEventOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to getEventsOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // A null input is reported as IllegalInputParam, and @SneakyThrows lets this McsException
        // leave a method that declares no throws clause.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetEvents pack() input is null.", 0);
        }
        
        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // GetEvents uses this same path.
        return "/richlifeApp/devapp/saes_timeline.IEvent";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
