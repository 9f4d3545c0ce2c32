/*
 * Sends the caller's NewEventReq, packed into the body, to the timeline event endpoint, and maps
 * the response XML directly onto a NewEventOutput. Parse errors are stored on the inherited result
 * and never thrown from onSuccess. A missing input surfaces from getRequestBody as an McsException
 * that is not declared.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.newEvent.NewEventOutput;
import com.huawei.mcs.cloud.setting.data.newEvent.NewEventReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

public class NewEvent extends MsgRequest {
    private final static String TAG = "NewEvent";

    public NewEventReq input;
    public NewEventOutput output;

    public NewEvent(Object user, McsCallback callback) {
        super(user, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // There is no intermediate transfer type here, unlike GetUsrTask; the parser fills
            // NewEventOutput itself.
            output = new XmlParser().parseXmlString(NewEventOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            // When parsing throws, output is not reassigned and keeps its previous value, null on
            // a fresh instance.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to NewEventOutput failed";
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
        return "/richlifeApp/devapp/saes_timeline.IEvent";
    }

    @Override
    protected String getRequestBody() {
        try {
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "NewEvent pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // Passes McsException and errors from pack out unchanged through the helper below.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast with T inferred as RuntimeException lets a checked exception escape
        // undeclared.
        throw (T) thrown;
    }
}
