/*
 * Sends a cancel-share call. The caller sets input, and getRequestBody serializes it as the body
 * for the saes_share.IShare path. onSuccess then parses the XML reply into output, and a parse
 * failure is recorded in result rather than thrown.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.cancelshare.CancelShareReq;
import com.huawei.mcs.cloud.share.data.cancelshare.CancelShareRsp;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class CancelShare extends ShareRequest {
    public static final String TAG = "CancelShare";

    // 输入
    public CancelShareReq input;

    // 输出
    public CancelShareRsp output;

    public CancelShare(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    /**
     * SneakyThrows lets the McsException leave this method even though the overridden signature
     * declares no throws clause. A null input fails here, before any body exists.
     */
    @Override
    @SneakyThrows
    protected String getRequestBody() {
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "CancelShare pack() input is null.", 0);
        }

        // pack() runs twice, once for this debug log and once for the returned body. The logged
        // text therefore matches the body only if pack() yields the same string on each call.
        Logger.d(TAG, "request:" + input.pack());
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
            // If parsing throws, output keeps its previous value (null on a new instance) and
            // result carries IllegalOutputParam. The method returns 0 in both cases.
            output = parser.parseXmlString(CancelShareRsp.class, this.mcsResponse);
            Logger.d(TAG, "parse(), cancelShare = " + output);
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
