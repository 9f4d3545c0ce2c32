/*
 * Queries information about a share. The packed GetShareInfoReq goes to the saes_share.IShare
 * path, which CancelShare, GetShareList, InviteShare, LeaveShare and ReplyShare also use. The XML
 * reply is parsed into a GetShareInfoOutput in output, and a parse failure is recorded in result.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.getshareinfo.GetShareInfoOutput;
import com.huawei.mcs.cloud.share.data.getshareinfo.GetShareInfoReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetShareInfo extends ShareRequest {
    private static final String TAG = "GetShareInfo";

    // 输入
    public GetShareInfoReq input;
    
    // 输出
    public GetShareInfoOutput output;

    public GetShareInfo(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // No input means no body can be packed. McsException with IllegalInputParam is raised, and
        // SneakyThrows lets it out without a throws clause.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetShareInfo pack(), input is null.", 0);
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
            // A parse exception leaves output at its earlier value (null on a new instance) and
            // sets IllegalOutputParam and "parse xml error" in result. 0 is returned either way.
            output = parser.parseXmlString(GetShareInfoOutput.class, this.mcsResponse);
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
