/*
 * Asks the shared upload/download endpoint for download details. The body is an XML declaration
 * followed by the packed input, and a successful reply is parsed into DownloadRequestOutput, which
 * is exposed through output.
 */
package com.huawei.mcs.cloud.trans.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.trans.TransRequest;
import com.huawei.mcs.cloud.trans.data.downloadrequest.DownloadRequestInput;
import com.huawei.mcs.cloud.trans.data.downloadrequest.DownloadRequestOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class DownloadRequest extends TransRequest {

    private static final String TAG = "DownloadRequest";

    public DownloadRequestInput input;

    public DownloadRequestOutput output;

    public DownloadRequest(Object keyObj, McsCallback callback) {
        super(keyObj, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/IUploadAndDownload";
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "downloadRequestInput is null", 0);
        } else {
            // Unlike the sibling requests that return input.pack() directly, this one puts the
            // UTF-8 XML declaration in front of the packed input.
            StringBuffer strBuff = new StringBuffer();
            strBuff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(input.pack());
            return strBuff.toString();
        }
    }

    @Override
    protected int onSuccess() {
        try {
            XmlParser xmlParser = new XmlParser();
            output = xmlParser.parseXmlString(DownloadRequestOutput.class, mcsResponse);
        } catch (Exception e) {
            // A parse failure is recorded as xmlParseError here, where AddOffLineTask and
            // GetOffLine use IllegalOutputParam. output stays unset and 0 is still returned, so
            // callers must check result.
            result.mcsError = McsError.xmlParseError;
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
