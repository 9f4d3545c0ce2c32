/*
 * Sends the request for resumable-upload task details to the shared upload/download endpoint. On
 * top of the base headers it adds network-type and accept-encoding headers. A successful reply is
 * parsed by XmlParseResponseUtil into SyncUploadTaskInfoOutput, which is exposed through output.
 */
package com.huawei.mcs.cloud.trans.request;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.trans.TransRequest;
import com.huawei.mcs.cloud.trans.data.syncuploadtaskinfo.SyncUploadTaskInfoInput;
import com.huawei.mcs.cloud.trans.data.syncuploadtaskinfo.SyncUploadTaskInfoOutput;
import com.huawei.mcs.cloud.trans.util.NetworkUtil;
import com.huawei.mcs.cloud.trans.util.XmlParseResponseUtil;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 获取创建上传任务的信息的请求
 */
public class SyncUploadTaskInfo extends TransRequest {

    private static final String TAG = "SyncUploadTaskInfo";

    public SyncUploadTaskInfoInput input;

    public SyncUploadTaskInfoOutput output;

    public SyncUploadTaskInfo(Object keyObj, McsCallback callback) {
        super(keyObj, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/IUploadAndDownload";
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // A null input raises IllegalInputParam through @SneakyThrows.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam,
                    "syncUploadTaskInfoInput is null", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        try {
            // Logs the raw response first; a null mcsResponse throws here and is caught below like
            // any parse error.
            Logger.e(TAG, "断点续传第一阶段请求响应，mcsResponse：" + mcsResponse.toString());

            output = XmlParseResponseUtil.parseSyncFirstUploadRequestXmlString(mcsResponse);
            Logger.d(TAG, "parse(), syncUploadTaskInfoOutput = " + output);

        } catch (Exception e) {
            // On failure output stays unset and only result's code and description change; 0 is
            // still returned.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to MoveContentCatalogRes failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }

    @Override
    protected void setRequestHead() {

        // Calling super first keeps the base headers in place and lets the puts below add to, or
        // replace, entries in mRequestHeadMap.
        super.setRequestHead();
        // 获取当前的网络状态
        int netType = NetworkUtil.getNetType(McsRuntime.getContext());
        Logger.d(TAG, "transfer NetworkUtil netType:" + netType);
        // A network type of 0 adds no x-NetType header.
        if (netType != 0) {
            mRequestHeadMap.put("x-NetType", String.valueOf(netType));
        }
        // Declares that gzip and deflate response encodings are accepted.
        mRequestHeadMap.put("accept-encoding", "gzip, deflate");
    }
}
