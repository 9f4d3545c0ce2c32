/*
 * Fetches common configuration by packing a GetCommConfigInput and parsing the reply into a
 * GetCommConfigOutput. onSuccess fills output from mcsResponse, and a parse error is recorded in
 * result instead of being thrown. It declares no onError override, so error handling is inherited
 * from MsgRequest.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getCommConfig.GetCommConfigInput;
import com.huawei.mcs.cloud.setting.data.getCommConfig.GetCommConfigOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetCommConfig extends MsgRequest {
    private static final String TAG = "GetCommConfig";

    public GetCommConfigOutput output;

    /**
     * Its type is GetCommConfigInput, not a Req class as in the sibling requests, but it is packed
     * in the same way.
     */
    public GetCommConfigInput input;

    public GetCommConfig(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // If parsing throws, output is not assigned and the catch records the failure.
            output = new XmlParser().parseXmlString(GetCommConfigOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to GetAppBackupStatusOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        // Callers learn of a parse failure only through result.mcsError, never through this 0.
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // A null input becomes an IllegalInputParam McsException, which @SneakyThrows lets pass
        // unchecked.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetCommConfig pack() input is null.", 0);
        }
        
        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/ICommon";
    }
}
