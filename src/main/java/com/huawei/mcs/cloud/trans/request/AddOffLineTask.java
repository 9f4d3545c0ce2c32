/*
 * Sends an add-offline-task call to the shared upload/download endpoint, using the packed input as
 * the request body. A successful reply is parsed from XML into output for the caller to read.
 * input must be set before the request runs, because building the body fails without it.
 */
package com.huawei.mcs.cloud.trans.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.trans.TransRequest;
import com.huawei.mcs.cloud.trans.data.addofflinetask.AddOffLineTaskInput;
import com.huawei.mcs.cloud.trans.data.addofflinetask.AddOffLineTaskOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class AddOffLineTask extends TransRequest {

    private static final String TAG = "AddOffLineTask";

    public AddOffLineTaskInput input;

    public AddOffLineTaskOutput output;

    public AddOffLineTask(Object keyObj, McsCallback callback) {
        super(keyObj, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/IUploadAndDownload";
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A missing input is reported as IllegalInputParam; @SneakyThrows lets this McsException
        // leave the method without a throws clause.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "AddOffLineTask pack() addOffLineTaskInput is null.", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        try {
            XmlParser xmlParser = new XmlParser();
            // If parsing fails, output keeps its earlier value (null unless set) and only result's
            // error code and description change; the method still returns 0.
            output = xmlParser.parseXmlString(AddOffLineTaskOutput.class, mcsResponse);
            Logger.d(TAG, "parse(), addOffLineTaskOutput = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e(TAG, "parse(), exception = " + e.toString());
        }

        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }
}
