/*
 * Sends a message management request to the IMessage path. getRequestBody rejects a null input and
 * otherwise packs it into XML. The reply body is never read and no output is kept, so a caller
 * learns only whether the request itself succeeded.
 */
package com.huawei.mcs.cloud.msg.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.msg.data.mgtmessageinfo.MgtMessageInfoReq;

import lombok.SneakyThrows;

public class MgtMessageInfo extends MsgRequest {
    /**
     * input
     */
    public MgtMessageInfoReq input;

    /**
     * MgtMessageInfo
     * 
     * @param callback
     */
    public MgtMessageInfo(Object aManager, McsCallback callback) {
        super(aManager, callback);
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input ends the call with an McsException carrying IllegalInputParam;
        // @SneakyThrows lets it escape undeclared.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "MgtMessageInfo pack() mgtMessageInfoReq is null or error.", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }

    /**
     * 获取请求URL
     * 
     * @return 请求URL
     */
    @Override
    protected String getRequestUrl() {
        String url = "/richlifeApp/devapp/IMessage";
        return url;
    }

}
