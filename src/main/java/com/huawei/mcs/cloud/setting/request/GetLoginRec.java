/*
 * Retrieves login records by packing a GetLoginRecReq to the login path and parsing the XML reply
 * into a GetLoginRecOutput. input must be assigned before getRequestBody runs. onSuccess parses
 * mcsResponse into output. When parsing throws, the method writes IllegalOutputParam and a
 * description into result and still returns 0.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getLoginRec.GetLoginRecOutput;
import com.huawei.mcs.cloud.setting.data.getLoginRec.GetLoginRecReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetLoginRec extends MsgRequest {
    private static final String TAG = "GetLoginRec";

    /**
     * Unassigned by this class until a successful parse in onSuccess.
     */
    public GetLoginRecOutput output;

    public GetLoginRecReq input;

    public GetLoginRec(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // An exception thrown by this parse is handled by the catch below instead of
            // propagating.
            output = new XmlParser().parseXmlString(GetLoginRecOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to GetLoginRecOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        // The outcome is carried in result, not in this return value.
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // A null input becomes IllegalInputParam, thrown through @SneakyThrows.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetLoginRec pack() input is null.", 0);
        }

        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // DelLoginRec targets this same path.
        return "/richlifeApp/devapp/saes_CYLogin.ILogin";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
