/*
 * Builds a request to the public-account path from a CrtSubPubAccReq and parses the XML reply into
 * a CrtSubPubAccOutput. Unlike most of its sibling requests, it extends ShareRequest rather than
 * MsgRequest. Input must be set before getRequestBody runs. onSuccess reads mcsResponse and stores
 * the parsed object in output, or marks result with IllegalOutputParam when parsing fails.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.setting.data.crtSubPubAcc.CrtSubPubAccOutput;
import com.huawei.mcs.cloud.setting.data.crtSubPubAcc.CrtSubPubAccReq;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class CrtSubPubAcc extends ShareRequest {
    private static final String TAG = "CrtSubPubAcc";

    public CrtSubPubAccOutput output;

    public CrtSubPubAccReq input;

    public CrtSubPubAcc(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // A parse failure never reaches this assignment, so output keeps its earlier value and
            // the error is carried by result.
            output = new XmlParser().parseXmlString(CrtSubPubAccOutput.class, mcsResponse);
            // Logs at debug level with the output's string form, not just a success note.
            Logger.d(TAG, "parse(), output = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e(TAG, "parse(), exception = " + e);
        }
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // A missing input stops the request with IllegalInputParam before any body is built.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "CrtSubPubAcc pack() input is null.", 0);
        }

        return input.pack();
    }
    
    @Override
    protected String getRequestUrl() {
        // GetPubAccModRecord uses this same path.
        return "/richlifeApp/devapp/saes_share.IPubAcc";
    }

    @Override
    protected int onError() {
        return 0;
    }
}
