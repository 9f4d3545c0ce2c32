/*
 * Retrieves timeline events by sending a packed GetEventsReq and parsing the XML reply into a
 * GetEventsOutput. The flow has three steps. The caller sets input, getRequestBody turns it into
 * the body, and onSuccess parses mcsResponse into output after a successful exchange. Parse
 * failures are caught and stored in result as IllegalOutputParam.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getEvents.GetEventsOutput;
import com.huawei.mcs.cloud.setting.data.getEvents.GetEventsReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetEvents extends MsgRequest {
    private static final String TAG = "GetEvents";

    /**
     * Null until onSuccess parses a reply.
     */
    public GetEventsOutput output;

    public GetEventsReq input;

    public GetEvents(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // A failure anywhere in this parse skips the assignment, and the catch fills in
            // result.
            output = new XmlParser().parseXmlString(GetEventsOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to getEventsOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        // Always 0, so success must be judged from result.
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // Without input there is nothing to pack, so IllegalInputParam is raised here.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetEvents pack() input is null.", 0);
        }
        
        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // ClearEvent uses this same path.
        return "/richlifeApp/devapp/saes_timeline.IEvent";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
