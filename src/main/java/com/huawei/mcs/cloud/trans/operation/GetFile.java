/*
 * Runs two requests in sequence, and both report back to mcsCallback, which tells them apart by
 * reference: the first answer starts the second, whose progress and success go to the callback.
 * Status is shared with pause and cancel, which stop both requests, after which late answers are
 * ignored. Error code and text are written into result before the caller hears them.
 */
package com.huawei.mcs.cloud.trans.operation;

import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.trans.TransCallback;
import com.huawei.mcs.cloud.trans.data.downloadrequest.DownloadRequestInput;
import com.huawei.mcs.cloud.trans.data.pcdownloadfile.PcDownloadFileInput;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.cloud.trans.request.DownloadRequest;
import com.huawei.mcs.cloud.trans.request.PcDownloadFile;
import com.huawei.tep.utils.StringUtil;

import java.io.File;

/**
 * Downloads one content of the cloud disk into a local file: DownloadRequest gives its URL, then
 * PcDownloadFile fetches it, resuming after the bytes the file already holds. The callback hears
 * progress and, on success, a TransNode with the local path.
 */
public class GetFile extends McsOperation {
    private final TransCallback callback;
    private final String contentID;
    private final String localPath;
    private DownloadRequest urlRequest;
    private PcDownloadFile download;

    public GetFile(Object invoker, TransCallback callback, String contentID, String localPath) {
        this.mInvoker = invoker;
        this.callback = callback;
        this.contentID = contentID;
        this.localPath = localPath;
    }

    @Override
    public void exec() {
        if (!preExec()) {
            return;
        }
        urlRequest = new DownloadRequest(mInvoker, this);
        urlRequest.input = new DownloadRequestInput();
        // If user_account is null or empty, DownloadRequestInput.pack() throws IllegalInputParam.
        urlRequest.input.MSISDN = McsConfig.get("user_account");
        urlRequest.input.contentID = contentID;
        urlRequest.send();
    }

    @Override
    public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param) {
        // After a pause or cancel, late answers from either request are dropped, so no success or
        // error follows the paused or canceled event.
        if (status == McsStatus.paused || status == McsStatus.canceled) {
            return 0;
        }
        // Keeping the request's own result lets callback() write the error code and text into the
        // same object the request filled.
        result = req.result;
        if (event == McsEvent.error) {
            status = McsStatus.failed;
            callback(McsEvent.error, result.mcsError, result.mcsDesc, null);
        } else if (req == urlRequest && event == McsEvent.success) {
            String url = urlRequest.output == null ? null : urlRequest.output.url;
            if (StringUtil.isNullOrEmpty(url)) {
                status = McsStatus.failed;
                callback(McsEvent.error, McsError.IllegalOutputParam, "no download url", null);
                return 0;
            }
            File file = new File(localPath);
            // The target folder is created first so the download can write into it; mkdirs leaves
            // an existing folder as it is.
            file.getParentFile().mkdirs();
            download = new PcDownloadFile(mInvoker, this);
            download.input = new PcDownloadFileInput();
            download.input.url = url;
            download.input.localFilePath = localPath;
            // The resume point is the number of bytes already on disk. With 4096 bytes present,
            // the offset is 4096 and the range "bytes=4096-" asks for the rest; with no file,
            // length() is 0 and the whole content is fetched.
            download.input.localFileOffset = file.length();
            download.input.range = "bytes=" + file.length() + "-";
            download.send();
        } else if (req == download && event == McsEvent.progress) {
            callback(McsEvent.progress, null, null, param);
        } else if (req == download && event == McsEvent.success) {
            status = McsStatus.succeed;
            TransNode node = new TransNode();
            // This node is built here rather than taken from the queue; its id is the invoker as a
            // string, which is the key TransTask looks tasks up by.
            node.id = String.valueOf(mInvoker);
            node.status = McsStatus.succeed;
            node.localPath = localPath;
            long size = new File(localPath).length();
            McsParam done = new McsParam();
            // Done and total are both the final file length; TransTask reads the first value as
            // progress.
            done.paramLong = new long[] {size, size};
            if (callback != null) {
                callback.transCallback(mInvoker, this, McsEvent.success, done, node);
            }
        }
        return 0;
    }

    @Override
    public void pause() {
        if (prePause()) {
            cancelRequests();
            callback(McsEvent.paused, null, null, null);
        }
    }

    @Override
    public void cancel() {
        if (preCancel()) {
            cancelRequests();
            callback(McsEvent.canceled, null, null, null);
        }
    }

    /**
     * Either request may be null when pause or cancel comes before that request was created;
     * whichever exists is canceled.
     */
    private void cancelRequests() {
        if (urlRequest != null) {
            urlRequest.cancel();
        }
        if (download != null) {
            download.cancel();
        }
    }

    @Override
    protected void callback(McsEvent event, McsError mcsError, String mcsDesc, McsParam param) {
        // Only an error writes into result, so progress and pause events leave the last request's
        // result unchanged.
        if (event == McsEvent.error) {
            result.mcsError = mcsError;
            result.mcsDesc = mcsDesc;
        }
        if (callback != null) {
            callback.transCallback(mInvoker, this, event, param);
        }
    }
}
