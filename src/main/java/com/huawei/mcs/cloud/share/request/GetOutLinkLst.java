/*
 * Lists out-links. input is packed into the body for the IOutLink path, and the XML reply is
 * parsed into a GetOutLinkListOutput held in output. A parse failure is reported by setting
 * result, not by an exception.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.getoutlinklist.GetOutLinkListInput;
import com.huawei.mcs.cloud.share.data.getoutlinklist.GetOutLinkListOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetOutLinkLst extends ShareRequest {
    private static final String TAG = "GetOutLinkLst";

    /**
     * Has to be set before the body is built, or getRequestBody throws.
     */
    public GetOutLinkListInput input;
    public GetOutLinkListOutput output;

    public GetOutLinkLst(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // McsException with IllegalInputParam is thrown for a null input. SneakyThrows lets it
        // escape the undeclared signature.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "getOutLinkLst pack() input is null.", 0);
        }
        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/IOutLink";
    }

    @Override
    protected int onSuccess() {
        try {
            XmlParser parser = new XmlParser();
            // When parsing throws, output is not reassigned, and result receives
            // IllegalOutputParam with "parse xml error". 0 is returned whether or not parsing
            // succeeded.
            output = parser.parseXmlString(GetOutLinkListOutput.class, this.mcsResponse);
        }
        catch (Exception e) {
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
