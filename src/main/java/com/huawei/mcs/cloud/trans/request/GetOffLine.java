/*
 * Queries offline task information through the shared upload/download endpoint. It sends the
 * packed input and parses the XML reply into GetOffLineOutput, which the caller reads from output.
 */
package com.huawei.mcs.cloud.trans.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.trans.TransRequest;
import com.huawei.mcs.cloud.trans.data.getoffline.GetOffLineInput;
import com.huawei.mcs.cloud.trans.data.getoffline.GetOffLineOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetOffLine extends TransRequest {

    private static final String TAG = "DelUploadtask";

    public GetOffLineInput input;

    public GetOffLineOutput output;

    public GetOffLine(Object keyObj, McsCallback callback) {
        super(keyObj, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/IUploadAndDownload";
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // input must be assigned first; a null input raises IllegalInputParam through
        // @SneakyThrows.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "getOffLineInput is null", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        try {
            XmlParser xmlParser = new XmlParser();
            output = xmlParser.parseXmlString(GetOffLineOutput.class, mcsResponse);
            Logger.d(TAG, "parse(), getOffLineOutput = " + output);
        } catch (Exception e) {
            // Parse errors are stored in result rather than thrown, so callers must check
            // result.mcsError before trusting output, which stays unset.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to MoveContentCatalogRes failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }

}
