/*
 * Sends a share invitation. The packed InviteShareReq is posted to the saes_share.IShare path, and
 * the XML reply is parsed into an InviteShareOutput kept in output. Parse failures are stored in
 * result instead of being thrown.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.inviteshare.InviteShareOutput;
import com.huawei.mcs.cloud.share.data.inviteshare.InviteShareReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class InviteShare extends ShareRequest {
    private static final String TAG = "InviteShare";

    // 输入
    public InviteShareReq input;

    // 输出
    public InviteShareOutput output;

    public InviteShare(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // Rejects a missing input with McsException(IllegalInputParam). SneakyThrows carries it
        // out of a method that declares no checked exceptions.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "InviteShare pack() input is null.", 0);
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
            // If this parse throws, output remains as before (null on a new instance) and result
            // is set to IllegalOutputParam with "parse xml error". The return value is 0 in both
            // cases.
            output = parser.parseXmlString(InviteShareOutput.class, this.mcsResponse);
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
