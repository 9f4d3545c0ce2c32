/*
 * Reports a rank operation by posting the packed ReportRankOprReq to the same rank endpoint
 * GetUsrTask uses. The response is ignored: onSuccess and onError both return 0 and no output
 * field exists.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.reportRankOpr.ReportRankOprReq;

public class ReportRankOpr extends MsgRequest {
    public ReportRankOprReq input;
    public ReportRankOpr(Object user, McsCallback callback) {
        super(user, callback);

    }

    @Override
    protected int onSuccess() {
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
            // Checks input before packing, so a missing request fails with IllegalInputParam.
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "ReportRankOpr pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // Passes McsException or pack's exception out unwrapped, though none is declared.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T becomes RuntimeException at the call site, so no checked exception needs declaring.
        throw (T) thrown;
    }
}
