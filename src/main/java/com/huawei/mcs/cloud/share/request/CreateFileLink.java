/*
 * Creates a file link through the saes_nd.IFileLink path. The packed input becomes the request
 * body, and the XML reply is parsed into a CreateFileLinkOutput stored in output. A parse failure
 * is reported through result, not by an exception.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.createfilelink.CreateFileLinkOutput;
import com.huawei.mcs.cloud.share.data.createfilelink.CreateFileLinkReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class CreateFileLink extends ShareRequest {
    private static final String TAG = "CreateFileLink";

    /**
     * Must be assigned before the request body is built; the null check in getRequestBody relies
     * on it.
     */
    public CreateFileLinkReq input;
    public CreateFileLinkOutput output;

    public CreateFileLink(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input raises McsException with IllegalInputParam. SneakyThrows lets it propagate,
        // since the overridden signature declares none.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "CreateFileLink pack() input is null.", 0);
        }

        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/saes_nd.IFileLink";
    }

    @Override
    protected int onSuccess() {
        try {
            XmlParser parser = new XmlParser();
            // On a parse exception, output is left unchanged and result is marked
            // IllegalOutputParam with "parse xml error". 0 is returned either way.
            output = parser.parseXmlString(CreateFileLinkOutput.class, this.mcsResponse);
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
