/*
 * Fetches public-account modification records from the public-account path. The request body comes
 * from input.pack, and the XML reply is parsed into a GetPubAccModRecordOutput. Both directions
 * use fixed types and a fixed path. On a parse error, output is left as it was and result is
 * marked with IllegalOutputParam.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getPubAccModRecord.GetPubAccModRecordOutput;
import com.huawei.mcs.cloud.setting.data.getPubAccModRecord.GetPubAccModRecordReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetPubAccModRecord extends MsgRequest {
    private static final String TAG = "GetPubAccModRecord";

    /**
     * Set only by a successful parse; read it only when result has no error.
     */
    public GetPubAccModRecordOutput output;

    public GetPubAccModRecordReq input;

    public GetPubAccModRecord(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            output = new XmlParser().parseXmlString(GetPubAccModRecordOutput.class, mcsResponse);
            // Writes the parsed output's string form to the debug log.
            Logger.d(TAG, "parse(), output = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        // Returns 0 whether the parse succeeded or not.
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // The request cannot proceed without input, so IllegalInputParam is thrown through
        // @SneakyThrows.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "getRequestBody pack() input is null.", 0);
        }
        
        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // CrtSubPubAcc uses this same path.
        return "/richlifeApp/devapp/saes_share.IPubAcc";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
