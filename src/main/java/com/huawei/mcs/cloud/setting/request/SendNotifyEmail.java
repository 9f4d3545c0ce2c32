/*
 * Posts a packed SendNotifyEmailReq to the message endpoint, which SendNotifySMS shares, so only
 * the packed body tells the two apart. Nothing is read from the response; both callbacks return 0.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.sendNotifyEmail.SendNotifyEmailReq;

public class SendNotifyEmail extends MsgRequest {
    public SendNotifyEmailReq input;

    public SendNotifyEmail(Object user, McsCallback callback) {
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
            // A null input is reported as IllegalInputParam before pack can fail on it.
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "SendNotifyEmail pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // Rethrows the original exception unwrapped, so callers can inspect the McsError it
            // carries.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original object is thrown whatever its type.
        throw (T) thrown;
    }
}
