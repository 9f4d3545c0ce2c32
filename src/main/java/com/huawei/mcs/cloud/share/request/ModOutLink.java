/*
 * Modifies an out-link. The packed ModOutLinkInput is posted to the IOutLink path shared with the
 * other out-link requests, and the XML reply is parsed into a ModOutLinkOutput held in output. A
 * parse failure is recorded in result.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.modOutLink.ModOutLinkInput;
import com.huawei.mcs.cloud.share.data.modOutLink.ModOutLinkOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class ModOutLink extends ShareRequest {
    private static final String TAG = "ModOutLink";
    
    public ModOutLinkInput input;

    public ModOutLinkOutput output;

    public ModOutLink(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // Without input, McsException with IllegalInputParam is thrown. SneakyThrows lets it leave
        // the method despite the undeclared signature.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "ModOutLink pack(), input is null.", 0);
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
            // A parse exception leaves output unchanged, and result carries IllegalOutputParam
            // with "parse xml error". 0 is returned whether or not parsing succeeded.
            output = parser.parseXmlString(ModOutLinkOutput.class, this.mcsResponse);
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
