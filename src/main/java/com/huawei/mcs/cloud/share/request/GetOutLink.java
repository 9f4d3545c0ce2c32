/*
 * Fetches an out-link. input is packed into the body sent to the shared IOutLink path, and
 * onSuccess turns the XML reply into a GetOutLinkOutput held in output. Parse errors are kept in
 * result instead of being thrown.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.getoutlink.GetOutLinkOutput;
import com.huawei.mcs.cloud.share.data.getoutlink.GetOutLinkReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetOutLink extends ShareRequest {
    private static final String TAG = "GetOutLink";

    public GetOutLinkReq input;
    public GetOutLinkOutput output;

    public GetOutLink(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input is rejected with McsException(IllegalInputParam). SneakyThrows allows this
        // from a method whose signature declares no checked exceptions.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() input is null.", 0);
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
            // A parse exception leaves output unchanged (null on a fresh instance) and sets result
            // to IllegalOutputParam with "parse xml error". The method returns 0 regardless.
            output = parser.parseXmlString(GetOutLinkOutput.class, this.mcsResponse);
        }
        catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e(TAG, "parse(), exception = " + e);
        }
        return 0;

    }

    @Override
    protected int onError() {
        return 0;
    }

}
