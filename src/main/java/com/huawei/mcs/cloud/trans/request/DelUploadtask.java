/*
 * Sends a delete-upload-task call to the shared upload/download endpoint, with the packed input as
 * its body. No response content is read, so the success and error hooks both just return 0.
 */
package com.huawei.mcs.cloud.trans.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.trans.TransRequest;
import com.huawei.mcs.cloud.trans.data.deluploadtask.DelUploadtaskInput;

import lombok.SneakyThrows;

public class DelUploadtask extends TransRequest {

    public DelUploadtaskInput input;

    public DelUploadtask(Object keyObj, McsCallback callback) {
        super(keyObj, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/IUploadAndDownload";
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // input must be assigned before the body is built; otherwise an IllegalInputParam
        // McsException is thrown through @SneakyThrows.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "delUploadtaskInput is null", 0);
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
