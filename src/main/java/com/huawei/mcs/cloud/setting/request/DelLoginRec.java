/*
 * Sends a delete-login-record request built from a DelLoginRecReq to the login path. It reads no
 * reply body: onSuccess and onError both return 0 without touching result. The only check is that
 * input is non-null when getRequestBody runs.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.delLoginRec.DelLoginRecReq;

import lombok.SneakyThrows;

public class DelLoginRec extends MsgRequest {
    public static final String TAG = "DelLoginRec";

    public DelLoginRecReq input;

    public DelLoginRec(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        if (input == null) {
            // A null input raises IllegalInputParam through @SneakyThrows instead of sending an
            // empty body.
            throw new McsException(McsError.IllegalInputParam, "DelLoginRec pack() input is null.", 0);
        }

        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // GetLoginRec uses this same path.
        return "/richlifeApp/devapp/saes_CYLogin.ILogin";
    }

    @Override
    protected int onError() {
        return 0;
    }

    /**
     * No output field exists, so a successful reply is not parsed.
     */
    @Override
    protected int onSuccess() {
        return 0;
    }
}
