/*
 * Sends an update-offline-task call to the shared upload/download endpoint with the packed input
 * as its body. The reply is never parsed, and both result hooks return 0.
 */
package com.huawei.mcs.cloud.trans.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.trans.TransRequest;
import com.huawei.mcs.cloud.trans.data.updateofflinetask.UpdateOffLineTaskInput;

import lombok.SneakyThrows;

public class UpdateOffLineTask extends TransRequest {

    public UpdateOffLineTaskInput input;

    public UpdateOffLineTask(Object keyObj, McsCallback callback) {
        super(keyObj, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/IUploadAndDownload";
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // input must be set before the body is built; a null input raises IllegalInputParam
        // through @SneakyThrows.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam,
                    "updateOffLineTaskInput is null", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }
}
