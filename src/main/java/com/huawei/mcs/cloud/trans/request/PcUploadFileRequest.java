/*
 * Sends the first-stage request of a normal upload to the shared upload/download endpoint. The
 * body is an XML declaration followed by the packed input, and the reply is parsed by
 * XmlParseResponseUtil into PcUploadFileRequestOutput.
 */
package com.huawei.mcs.cloud.trans.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.trans.TransRequest;
import com.huawei.mcs.cloud.trans.data.pcuploadfilerequest.PcUploadFileRequestInput;
import com.huawei.mcs.cloud.trans.data.pcuploadfilerequest.PcUploadFileRequestOutput;
import com.huawei.mcs.cloud.trans.util.XmlParseResponseUtil;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class PcUploadFileRequest extends TransRequest {

    private static final String TAG = "PcUploadFileRequest";

    public PcUploadFileRequestInput input;

    public PcUploadFileRequestOutput output;

    public PcUploadFileRequest(Object keyObj, McsCallback callback) {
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
            throw new McsException(McsError.IllegalInputParam,
                    "pcUploadFileRequestInput is null", 0);
        } else {
            // The UTF-8 XML declaration is placed in front of the packed input, as in
            // DownloadRequest.
            StringBuffer strBuff = new StringBuffer();
            strBuff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                    .append(input.pack());
            return strBuff.toString();
        }
    }

    @Override
    protected int onSuccess() {
        try {
            // Logs the raw response before parsing; if mcsResponse is null, the toString call
            // throws inside the try and is handled like a parse failure.
            Logger.e(TAG, "正常第一阶段请求响应，mcsResponse：" + mcsResponse.toString());
            output = XmlParseResponseUtil.parseNormalFirstUploadRequestXml(mcsResponse);
        } catch (Exception e) {
            // A failure only sets result's code and description and leaves output unset; the
            // method still returns 0, so callers must check result.mcsError.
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
