/*
 * Sends a packed UserBehaviorLog to the log endpoint. No response is parsed and both callbacks
 * just return 0, so all logic sits on the request side.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.recordOprLogEx.UserBehaviorLog;

public class RecordOprLogEx extends MsgRequest {
    public UserBehaviorLog input;

    public RecordOprLogEx(Object user, McsCallback callback) {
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
        return "/richlifeApp/devapp/ILog";
    }

    @Override
    protected String getRequestBody() {
        try {
            // The null check gives a descriptive IllegalInputParam instead of a
            // NullPointerException from pack.
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "RecordOprLogEx pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // Rethrown unchanged, so the caller sees McsException or pack's own exception rather
            // than a wrapper.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original object; the declared return is never reached.
        throw (T) thrown;
    }
}
