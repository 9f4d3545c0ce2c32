/*
 * Writes service settings by posting the packed SetSvcSettingReq to the user endpoint. The reply
 * is not parsed; onSuccess and onError both return 0, and no output field exists.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.setSvcSetting.SetSvcSettingReq;

public class SetSvcSetting extends MsgRequest {
    public SetSvcSettingReq input;

    public SetSvcSetting(Object user, McsCallback callback) {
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
        return "/richlifeApp/devapp/saes_user.IUser";
    }

    @Override
    protected String getRequestBody() {
        try {
            // Without this check a null input would reach pack as a NullPointerException instead
            // of IllegalInputParam.
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "SetSvcSetting pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // Any Throwable, including McsException, is rethrown as is.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased generic cast lets a checked exception escape without a throws clause.
        throw (T) thrown;
    }
}
