/*
 * Deletes an out-link. The packed DelOutLinkReq is posted to the IOutLink path, and the XML reply
 * becomes a DelOutLinkOutput in output. GetOutLink, GetOutLinkInfo, GetOutLinkLst and ModOutLink
 * use the same path, so the path alone does not tell these operations apart.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.deloutlink.DelOutLinkOutput;
import com.huawei.mcs.cloud.share.data.deloutlink.DelOutLinkReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class DelOutLink extends ShareRequest {
    private static final String TAG = "DelOutLink";

    public DelOutLinkReq input;
    public DelOutLinkOutput output;

    public DelOutLink(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // Without input there is nothing to pack. McsException with IllegalInputParam is raised,
        // and SneakyThrows carries it out of a method that declares no checked exceptions.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "DelOutLink pack() input is null.", 0);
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
            // This assignment only happens when parsing returns. On an exception, output stays as
            // it was, and result is set to IllegalOutputParam before 0 is returned.
            output = parser.parseXmlString(DelOutLinkOutput.class, this.mcsResponse);
            Logger.d(TAG, "parse(), output = " + output);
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
