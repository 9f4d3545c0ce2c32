/*
 * Posts a packed SendNotifySMSReq to the message endpoint shared with SendNotifyEmail, so only the
 * packed body distinguishes the two. No response data is kept, and both callbacks return 0.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.sendNotifySMS.SendNotifySMSReq;

public class SendNotifySMS extends MsgRequest {
    public SendNotifySMSReq input;

    public SendNotifySMS(Object user, McsCallback callback) {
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
        return "/richlifeApp/devapp/saes_message.IMessage";
    }

    @Override
    protected String getRequestBody() {
        try {
            // Input must be set first; otherwise IllegalInputParam is thrown instead of calling
            // pack.
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "SendNotifySMS pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // The caught exception leaves unchanged through rethrow, not wrapped in another type.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked throw compiles
        // undeclared.
        throw (T) thrown;
    }
}
