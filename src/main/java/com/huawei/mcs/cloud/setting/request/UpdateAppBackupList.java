/*
 * Updates the app backup list by posting the packed UpdateAppBackupListReq to the backup endpoint.
 * The response is not read; both callbacks return 0, and no output field exists.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.updateAppBackupList.UpdateAppBackupListReq;

public class UpdateAppBackupList extends MsgRequest {
    public UpdateAppBackupListReq input;

    public UpdateAppBackupList(Object user, McsCallback callback) {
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
        return "richlifeApp/devapp/saes_CYAPK.IBackup";
    }

    @Override
    protected String getRequestBody() {
        try {
            if (input == null) {
                // A missing input fails with IllegalInputParam instead of a NullPointerException
                // from pack.
                throw new McsException(McsError.IllegalInputParam, "UpdateAppBackupList pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // The original exception passes through rethrow unchanged, not wrapped.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked throw needs no
        // declaration.
        throw (T) thrown;
    }
}
