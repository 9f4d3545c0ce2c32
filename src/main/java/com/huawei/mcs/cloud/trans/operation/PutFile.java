/*
 * Runs as a chain driven by mcsCallback. exec checks the network and the file, hashes the file and
 * sends the upload request; requestDone reads the answer and either finishes at once or starts the
 * byte upload; finished builds the result node. The task table gets a row with state 0 when the
 * byte upload starts, and state 10000 when the operation ends. Status is shared with pause and
 * cancel, after which late answers are dropped.
 */
package com.huawei.mcs.cloud.trans.operation;

import android.webkit.MimeTypeMap;

import com.chinamobile.mcloud.common.module.netstate.NetCompat;
import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.Exif;
import com.huawei.mcs.cloud.file.base.CacheDbUtil;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.trans.TransCallback;
import com.huawei.mcs.cloud.trans.base.db.HiCloudSdkUploadTaskDb;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkUploadTaskModel;
import com.huawei.mcs.cloud.trans.data.NewContent;
import com.huawei.mcs.cloud.trans.data.UploadContentInfo;
import com.huawei.mcs.cloud.trans.data.pcuploadfile.PcUploadFileInput;
import com.huawei.mcs.cloud.trans.data.pcuploadfilerequest.PcUploadFileRequestInput;
import com.huawei.mcs.cloud.trans.data.pcuploadfilerequest.PcUploadFileRequestOutput;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.cloud.trans.request.PcUploadFile;
import com.huawei.mcs.cloud.trans.request.PcUploadFileRequest;
import com.huawei.tep.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;

/**
 * Uploads one local file into a catalog of the cloud disk: PcUploadFileRequest asks the server for
 * an upload task, then PcUploadFile sends the bytes to the URL it gave, unless the server already
 * holds a file with the same digest. The catalog is the remote folder path's cached catalog, or
 * else the path's last part (the root for "/"). The callback hears progress and, on success, a
 * TransNode whose file has the new content's ID.
 */
public class PutFile extends McsOperation {
    private static final String TAG = "PutFile";

    private TransCallback callback;
    /**
     * Remote folder path, for example "/a/b/"; it is used for the catalog lookup, the task table
     * rows and the result node's parentID.
     */
    private String parentPath;
    private String localPath;
    private TransNode.Oper oper;
    /**
     * Name sent to the server; when it is null, the local file's name is used.
     */
    private String uploadName;
    private String eventID;
    private String shareID;
    private String exifCreateTime;
    /**
     * Set in exec and read by record, so every row carries the catalog the request was sent to.
     */
    private String catalogID;

    private PcUploadFileRequest uploadRequest;
    private PcUploadFile upload;
    /**
     * The first new content of the answer; finished reads its ID and name, so it must be set
     * before finished runs.
     */
    private NewContent content;

    public PutFile(Object invoker, TransCallback callback, String parentPath, String localPath, TransNode.Oper oper) {
        init(invoker, callback, parentPath, localPath, oper);
    }

    public void init(Object invoker, TransCallback callback, String parentPath, String localPath, TransNode.Oper oper) {
        // A fresh result is created here, so the early errors in exec have an object to write
        // their code and text into before any request has answered.
        status = McsStatus.pendding;
        result = new com.huawei.mcs.base.request.McsResult();
        this.mInvoker = invoker;
        this.callback = callback;
        this.parentPath = parentPath;
        this.localPath = localPath;
        this.oper = oper;
    }

    public void setUploadName(String uploadName) {
        this.uploadName = uploadName;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    /** Takes ExifCreateTime, sent as the photo's creation time. */
    @Override
    public void option(Map<String, String> options) {
        // A null map is ignored; without ExifCreateTime, no Exif block is sent.
        if (options != null) {
            exifCreateTime = options.get("ExifCreateTime");
        }
    }

    @Override
    public void exec() {
        if (!preExec()) {
            return;
        }
        // Checked before the file is touched, so with no network the caller gets SocketError and
        // nothing is hashed.
        if (!NetCompat.isConnected()) {
            status = McsStatus.failed;
            callback(McsEvent.error, McsError.SocketError, "no network", null);
            return;
        }
        File file = new File(localPath);
        // isFile is false for a folder as well as for a missing path; both fail with FsNotFound.
        if (!file.isFile()) {
            status = McsStatus.failed;
            callback(McsEvent.error, McsError.FsNotFound, localPath + " is not a file", null);
            return;
        }
        UploadContentInfo info = new UploadContentInfo();
        info.contentName = uploadName != null ? uploadName : file.getName();
        info.contentSize = file.length();
        try {
            // The whole file is read here to hash it before any request is sent; a read failure is
            // reported as FsNotFound with the exception text.
            info.digest = md5(file);
        } catch (IOException e) {
            status = McsStatus.failed;
            callback(McsEvent.error, McsError.FsNotFound, e.toString(), null);
            return;
        }
        if (exifCreateTime != null) {
            info.exif = new Exif();
            info.exif.createTime = exifCreateTime;
        }
        // The catalog is the cached folder node's id when the path is known, or else the last path
        // segment. For "/x/abc/" with no cache hit, trimming gives "/x/abc" and the catalog is
        // "abc".
        FileNode folder = CacheDbUtil.getFileNodeByRemotePath(parentPath, true);
        String trimmed = parentPath.endsWith("/") ? parentPath.substring(0, parentPath.length() - 1) : parentPath;
        catalogID = folder != null ? folder.id : trimmed.substring(trimmed.lastIndexOf('/') + 1);

        PcUploadFileRequestInput input = new PcUploadFileRequestInput();
        input.ownerMSISDN = McsConfig.get("user_account");
        input.parentCatalogID = catalogID;
        input.uploadContentList = new UploadContentInfo[] {info};
        // NEW and RESUME both send operation 0; only OVER_WRITE sends 1.
        input.operation = oper == TransNode.Oper.OVER_WRITE ? 1 : 0;
        uploadRequest = new PcUploadFileRequest(mInvoker, this);
        uploadRequest.input = input;
        uploadRequest.setEventID(eventID);
        uploadRequest.send();
    }

    @Override
    public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param) {
        if (status == McsStatus.paused || status == McsStatus.canceled) {
            return 0;
        }
        result = req.result;
        if (event == McsEvent.error) {
            status = McsStatus.failed;
            callback(McsEvent.error, result.mcsError, result.mcsDesc, null);
        } else if (req == uploadRequest && event == McsEvent.success) {
            requestDone(uploadRequest.output);
        } else if (req == upload && event == McsEvent.progress) {
            callback(McsEvent.progress, null, null, param);
        } else if (req == upload && event == McsEvent.success) {
            // The task ID comes from the byte upload's own input, which requestDone set from the
            // answer.
            finished(upload.input.uploadTaskID);
        }
        return 0;
    }

    private void requestDone(PcUploadFileRequestOutput output) {
        // A missing level anywhere in the answer fails with IllegalOutputParam before content is
        // set, so finished never runs without a content.
        if (output == null || output.uploadResult == null || output.uploadResult.newContentIDList == null
                || output.uploadResult.newContentIDList.list == null
                || output.uploadResult.newContentIDList.list.isEmpty()) {
            status = McsStatus.failed;
            callback(McsEvent.error, McsError.IllegalOutputParam, "no content in the upload answer", null);
            return;
        }
        content = output.uploadResult.newContentIDList.list.get(0);
        String taskID = output.uploadResult.uploadTaskID;
        // Any value other than "1" in isNeedUpload skips the byte upload and finishes at once,
        // with no bytes sent.
        if (!"1".equals(content.isNeedUpload)) {
            finished(taskID);
            return;
        }
        // A row with state 0 is written before the bytes are sent, so the task ID is on record
        // while the transfer is under way.
        record(taskID, 0);
        File file = new File(localPath);
        PcUploadFileInput input = new PcUploadFileInput();
        input.url = output.uploadResult.redirectionUrl;
        input.uploadTaskID = taskID;
        input.localFilePath = localPath;
        input.contentType = mimeType(file.getName());
        input.contentSize = String.valueOf(file.length());
        // The whole file goes as one range; a 100-byte file gives "0-99".
        input.range = "0-" + (file.length() - 1);
        upload = new PcUploadFile(mInvoker, this);
        upload.input = input;
        // Progress starts at 0 because every upload sends the file from its first byte, RESUME
        // included.
        upload.setLocalPath(localPath);
        upload.setCompleteSize(0);
        upload.send();
    }

    private void finished(String taskID) {
        // Finishing rewrites the row with state 10000, whether or not any bytes were sent.
        record(taskID, 10000);
        status = McsStatus.succeed;
        TransNode node = new TransNode();
        node.id = String.valueOf(mInvoker);
        node.status = McsStatus.succeed;
        node.localPath = localPath;
        node.file = new FileNode();
        node.file.id = content.contentID;
        node.file.name = content.contentName;
        // parentID is given the remote folder path, and fullPathInID the share ID from setShareID,
        // which may be null.
        node.file.parentID = parentPath;
        node.file.fullPathInID = shareID;
        node.file.isFile = true;
        McsParam param = new McsParam();
        long size = new File(localPath).length();
        // Done and total are both the local file's length, so listeners see the transfer as
        // complete.
        param.paramLong = new long[] {size, size};
        if (callback != null) {
            callback.transCallback(mInvoker, this, McsEvent.success, param, node);
        }
    }

    private void record(String taskID, int state) {
        // Without an app context no row is written, and the upload goes on regardless.
        if (McsRuntime.getContext() == null) {
            return;
        }
        HiCloudSdkUploadTaskModel model = new HiCloudSdkUploadTaskModel();
        model.catalogID = catalogID;
        model.remotePath = parentPath;
        model.localPath = localPath;
        model.uploadTaskID = taskID;
        model.state = state;
        HiCloudSdkUploadTaskDb.insertOrUpdate(McsRuntime.getContext(), model);
    }

    @Override
    public void pause() {
        if (!prePause()) {
            return;
        }
        cancelRequests();
        callback(McsEvent.paused, null, null, null);
    }

    @Override
    public void cancel() {
        if (!preCancel()) {
            return;
        }
        cancelRequests();
        callback(McsEvent.canceled, null, null, null);
    }

    private void cancelRequests() {
        if (uploadRequest != null) {
            uploadRequest.cancel();
        }
        if (upload != null) {
            upload.cancel();
        }
    }

    @Override
    protected void callback(McsEvent event, McsError mcsError, String mcsDesc, McsParam param) {
        if (event == McsEvent.error) {
            result.mcsError = mcsError;
            result.mcsDesc = mcsDesc;
            Logger.e(TAG, "upload of " + localPath + " failed: " + mcsError + " " + mcsDesc);
        }
        if (callback != null) {
            callback.transCallback(mInvoker, this, event, param);
        }
    }

    private static String mimeType(String name) {
        // The suffix is what follows the last dot, lower-cased: "IMG.JPG" gives "jpg". A name with
        // no dot has lastIndexOf -1, so the whole name is looked up; an unknown suffix falls back
        // to application/octet-stream.
        String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        return type != null ? type : "application/octet-stream";
    }

    /** The file's MD5 digest in upper-case hex, as the upload request sends it. */
    public static String md5(File file) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                // Reading in 8192-byte blocks keeps large files out of memory; the finally block
                // closes the stream even when a read throws.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two upper-case hex digits, so the result is always 32
                // characters long; byte 0x0a gives "0A".
                hex.append(String.format(Locale.US, "%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this wrap into an unchecked exception is
            // not expected to fire.
            throw new IllegalStateException(e);
        }
    }
}
