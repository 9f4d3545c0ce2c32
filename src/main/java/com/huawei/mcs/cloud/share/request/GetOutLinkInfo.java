/*
 * Requests details of an out-link. A GetOutLinkInfoInput is packed into the body for the IOutLink
 * path, which is shared with the other out-link requests. The XML reply is parsed into a
 * GetOutLinkInfoOutput stored in output, with parse failures recorded in result.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.getoutlinkinfo.GetOutLinkInfoInput;
import com.huawei.mcs.cloud.share.data.getoutlinkinfo.GetOutLinkInfoOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetOutLinkInfo extends ShareRequest {
    private static final String TAG = "GetOutLinkInfo";
    
    public GetOutLinkInfoInput input;
    public GetOutLinkInfoOutput output;

    public GetOutLinkInfo(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // Fails fast on a missing input by throwing McsException with IllegalInputParam.
        // SneakyThrows lets it pass despite the signature declaring no checked exceptions.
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
            // If parseXmlString throws, output keeps its prior value, and result carries
            // IllegalOutputParam and "parse xml error". 0 is returned in both paths.
            output = parser.parseXmlString(GetOutLinkInfoOutput.class, this.mcsResponse);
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
