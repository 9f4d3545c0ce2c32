/*
 * Builds a request whose body is the packed, caller-set input, and turns the inherited mcsResponse
 * XML into a GetUsrTaskOutput. onSuccess parses into an intermediate GetUsrTaskOutputTransfer,
 * then copies its result code and converts its taskUserInfo list into the array that GetUsrTaskRes
 * holds. Parse failures are recorded on the inherited result instead of being thrown.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getUsrTask.GetUsrTaskOutput;
import com.huawei.mcs.cloud.setting.data.getUsrTask.GetUsrTaskOutputTransfer;
import com.huawei.mcs.cloud.setting.data.getUsrTask.GetUsrTaskReq;
import com.huawei.mcs.cloud.setting.data.getUsrTask.GetUsrTaskRes;
import com.huawei.mcs.cloud.setting.data.getUsrTask.TaskUserInfo;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

public class GetUsrTask extends MsgRequest {
    private final static String TAG = "GetUsrTask";

    /**
     * Must be set before getRequestBody runs, which throws IllegalInputParam when it is null.
     */
    public GetUsrTaskReq input;
    public GetUsrTaskOutput output;
    private GetUsrTaskOutputTransfer outputTransfer;

    public GetUsrTask(Object user, McsCallback callback) {
        super(user, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            output = new GetUsrTaskOutput();
            // Parses into the transfer type, whose list holds the entries, rather than straight
            // into GetUsrTaskOutput.
            outputTransfer = new XmlParser().parseXmlString(GetUsrTaskOutputTransfer.class, mcsResponse);
            output.resultCode = outputTransfer.resultCode;
            GetUsrTaskRes res = new GetUsrTaskRes();
            // Sizing the array to the list lets toArray fill it in place, so three entries give a
            // length-3 array. If getUsrTaskRes or its list is absent, the NullPointerException
            // lands in the catch, leaving output created but without getUsrTaskRes.
            res.taskUserInfo = outputTransfer.getUsrTaskRes.taskUserInfo.toArray(new TaskUserInfo[outputTransfer.getUsrTaskRes.taskUserInfo.size()]);
            output.getUsrTaskRes = res;
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            // Any parse failure is reported only through result as IllegalOutputParam, and the
            // method still returns 0.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to GetUsrTaskOutput failed";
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
        return "/richlifeApp/devapp/saes_CYRank.IRank";
    }

    @Override
    protected String getRequestBody() {
        try {
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "GetUsrTask pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // McsException and anything pack throws leave unchanged through rethrow, although this
            // method declares no checked exception.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw.
        // The cast is erased, so the original object is thrown without a ClassCastException. The
        // return type is never produced and only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
