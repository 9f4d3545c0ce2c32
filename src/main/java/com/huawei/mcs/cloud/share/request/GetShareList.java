/*
 * Retrieves a list of shares. input is packed into the body for the saes_share.IShare path, and
 * onSuccess parses the XML reply into a GetShareListOutput stored in output. Parse errors go into
 * result rather than propagating.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.getsharelist.GetShareListOutput;
import com.huawei.mcs.cloud.share.data.getsharelist.GetShareListReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetShareList extends ShareRequest {
    private static final String TAG = "GetShareList";

    // 输入
    public GetShareListReq input;

    // 输出
    public GetShareListOutput output;

    public GetShareList(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input throws McsException with IllegalInputParam. SneakyThrows allows it even
        // though the overridden method declares no checked exceptions.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetShareList pack(), input is null.", 0);
        }

        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/saes_share.IShare";
    }

    @Override
    protected int onSuccess() {
        try {
            XmlParser parser = new XmlParser();
            // Only a successful parse assigns output. On an exception, result is marked
            // IllegalOutputParam with "parse xml error", output keeps its old value, and 0 is
            // still returned.
            output = parser.parseXmlString(GetShareListOutput.class, this.mcsResponse);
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
