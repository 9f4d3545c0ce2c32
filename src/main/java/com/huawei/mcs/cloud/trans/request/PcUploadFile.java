/*
 * Uploads a local file in chunks through the transfer HTTP client. Callers set input, and can
 * optionally call setLocalPath and setCompleteSize, before the request runs. getHttpClient sets
 * the client to type 1 and passes it the local path, the input, the bytes already transferred and
 * a TepCallback wrapping this request. createHttpRequest builds an UploadRequest whose headers
 * carry the range, content type, task ID, size, network type and source version. Neither result
 * hook does any work, and the upload address comes from input.url rather than getRequestUrl.
 */
package com.huawei.mcs.cloud.trans.request;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.chinamobile.mcloud.base.api.patch.Request;
import com.chinamobile.mcloud.base.api.patch.request.UploadRequest;
import com.huawei.mcs.base.McsClient;
import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.config.GzipConfigUtil;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.base.request.TepCallback;
import com.huawei.mcs.cloud.trans.data.pcuploadfile.PcUploadFileInput;
import com.huawei.mcs.cloud.trans.util.NetworkUtil;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class PcUploadFile extends McsRequest {

    public PcUploadFileInput input;

    /**
     * Bytes already completed, handed to the client as its complete size; it stays 0 unless
     * setCompleteSize is called before getHttpClient.
     */
    private long mTransSize;

    public PcUploadFile(Object keyObj, McsCallback callback) {
        super(keyObj, callback);
    }

    @Override
    protected Request createHttpRequest() {
        Logger.i("PcUploadFile", "createHttpRequest, pcUploadFileInput = " + input + "; hiCloud_GZip_Upload = " + McsConfig.getObject("hiCloud_GZip_Upload"));

        UploadRequest request = new UploadRequest();
        request.setRequestUrl(CommonUtil.replaceSpecialStrs(input.url));
        request.setFileName(input.localFilePath);

        String range = input.range;
        // The start position is the number before the first '-' in range; for example, "1024-2047"
        // gives 1024. A null range leaves the start position unset.
        if (range != null) {
            request.setStartPosition(Long.valueOf(range.substring(0, range.indexOf("-"))));
        }
        request.addRequestProperty("Content-Type", input.contentType);
        // The Range header is input.range with "bytes=" in front; for example, "1024-2047" is sent
        // as "bytes=1024-2047".
        request.addRequestProperty("Range", "bytes=" + input.range);
        request.addRequestProperty("rangeType", "0");
        String releaseVersion=McsConfig.get("mcs_application_release");
        request.addRequestProperty("x-MM-Source",
        		StringUtil.isNullOrEmpty(releaseVersion)?"000" : releaseVersion);
        request.addRequestProperty("UploadtaskID", input.uploadTaskID);
        request.addRequestProperty("contentSize", input.contentSize);
        // Sets the header that asks for chunked transfer encoding of the body.
        request.addRequestProperty("Transfer-Encoding", "chunked");//头文件增加分块传输的方式

        // 获取当前的网络状态
        int netType = NetworkUtil.getNetType(McsRuntime.getContext());
        // A network type of 0 sends no x-NetType header; any other value is sent as its decimal
        // string.
        if (netType != 0) {
            request.addRequestProperty("x-NetType", String.valueOf(netType));
        }
        // 添加是否需要做GZip的开关
        if (GzipConfigUtil.checkCompress(input.localFilePath)) {
            if (McsConfig.getObjectConvert("hiCloud_GZip_Upload", true)) {
                request.setWriteWithGzip(true);
            } else {
                request.setWriteWithGzip(false);
            }
        } else{
            request.setWriteWithGzip(false);
        }
        String bufferStr = McsConfig.get("Mcs_Request_SocketBuffer");
        // A null or non-numeric Mcs_Request_SocketBuffer makes Integer.valueOf throw
        // NumberFormatException.
        request.setSocketBufferSize(Integer.valueOf(bufferStr));
        return request;
    }

    @Override
    @SneakyThrows
    protected HttpClient getHttpClient() {
        mHttpClient = McsClient.getTransHttpClient();
        // Sets type 1, where PcDownloadFile sets 2. The local path and completed size must already
        // be set, because they are copied into the client here.
        mHttpClient.setType(1);
        mHttpClient.setLocalPath(mLocalPath);
        mHttpClient.setUploadInput(input);
        mHttpClient.setCompleteSize(mTransSize);
        // The TepCallback wraps this request for the client to use.
        mHttpClient.setTepCallback(new TepCallback(this));
        if (null == mHttpClient) {
            throw new McsException(McsError.McsError, "httpClient is null", 0);
        }
        return mHttpClient;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public void setCompleteSize(long completeSize) {
        mTransSize = completeSize;
    }

    @Override
    protected int onError() {
        return 0;
    }

    @Override
    protected int onSuccess() {
        return 0;
    }

    @Override
    protected String getRequestUrl() {
        // Returns an empty string, because createHttpRequest takes the actual upload address from
        // input.url.
        return "";
    }
    @Override
    @SneakyThrows
    protected String getRequestBody() {
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam,
                    "pcUploadFileInput is null", 0);
        } else {
            return input.pack();
        }
    }
}
