/*
 * Sends a reply-share call to the saes_share.IShare path with input packed as the body. No output
 * field exists, and the reply text is not parsed.
 */
package com.huawei.mcs.cloud.share.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.share.ShareRequest;
import com.huawei.mcs.cloud.share.data.replyshare.ReplyShareReq;

import lombok.SneakyThrows;

public class ReplyShare extends ShareRequest {
    
    // 输入
    public ReplyShareReq input;

    public ReplyShare(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input throws McsException with IllegalInputParam, which SneakyThrows lets through
        // without a throws clause.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "replyShare pack() input is null.", 0);
        }

        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/saes_share.IShare";
    }

    @Override
    protected int onSuccess() {
        // Returns 0 without reading mcsResponse or changing result.
        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }

}
