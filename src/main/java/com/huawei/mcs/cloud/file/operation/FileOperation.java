/*
 * Runs the request chain of one file operation and keeps three pieces of state: the current
 * request, the files to report, and the inherited status and result. createRequest and the
 * optional next, parse and param hooks come from subclasses. exec, mcsCallback, pause and cancel
 * drive them, and every report goes through callback.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.base.CacheDbUtil;
import com.huawei.mcs.cloud.file.node.FileNode;

/**
 * A file operation of FileAPI done by a request, or a chain of them: exec sends the first, each
 * success sends the next, and the last answer is reported to the FileCallback with the files it
 * names. Paths are resolved through the cache of the cloud disk; an unknown path fails with
 * FsNotFound.
 */
abstract class FileOperation extends McsOperation {
    private final FileCallback fileCallback;
    /**
     * The request now in flight; mcsCallback ignores answers from any other request, such as one
     * already replaced.
     */
    private McsRequest request;
    /**
     * Starts empty, so error, pause and cancel reports pass an empty array rather than null; it is
     * set only on success.
     */
    private FileNode[] nodes = new FileNode[0];

    FileOperation(Object invoker, FileCallback fileCallback) {
        this.mInvoker = invoker;
        this.fileCallback = fileCallback;
    }

    /** The request to send; null when the operation has already failed. */
    protected abstract McsRequest createRequest();

    /** The request that follows a successful one; null when the operation is done. */
    protected McsRequest next(McsRequest done) {
        // Returning null by default makes an operation a single request unless a subclass chains
        // more.
        return null;
    }

    /** The files named by the answer of the request. */
    protected FileNode[] parse(McsRequest done) {
        // By default no files, so success reports an empty array.
        return new FileNode[0];
    }

    /** The values reported with success. */
    protected McsParam param(McsRequest done) {
        return null;
    }

    /**
     * Read from McsConfig on every call, so the account in use at request-building time is the one
     * sent.
     */
    protected static String account() {
        return McsConfig.get("user_account");
    }

    /** The cached file or folder at the path; reports FsNotFound and gives null when unknown. */
    protected FileNode node(String path, boolean folder) {
        // For a file lookup, a miss falls back to a folder at the same path; a folder lookup has
        // no fallback.
        FileNode node = CacheDbUtil.getFileNodeByRemotePath(path, folder);
        if (node == null && !folder) {
            node = CacheDbUtil.getFileNodeByRemotePath(path, true);
        }
        // Marks the operation failed and reports here, so callers only return null and must not
        // report again.
        if (node == null) {
            status = McsStatus.failed;
            callback(McsEvent.error, McsError.FsNotFound, path + " is not in the cache", null);
        }
        return node;
    }

    @Override
    public void exec() {
        // When preExec refuses, nothing is created or sent.
        if (!preExec()) {
            return;
        }
        // A null request means createRequest already reported the failure, so nothing is sent and
        // no further report follows.
        request = createRequest();
        if (request != null) {
            request.send();
        }
    }

    @Override
    public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param) {
        // Answers from a stale request, or any that arrive while paused or cancelled, are dropped
        // without touching result or status.
        if (req != request || status == McsStatus.paused || status == McsStatus.canceled) {
            return 0;
        }
        // result takes the accepted answer's result before the event is examined, so a later error
        // report writes into the latest request's result.
        result = req.result;
        if (event == McsEvent.success) {
            // Example: in a two-step chain, the first success makes next return the second
            // request, which becomes current; its success makes next return null and the operation
            // ends.
            McsRequest following = next(req);
            if (following != null) {
                request = following;
                following.send();
            } else if (status != McsStatus.failed) {
                nodes = parse(req);
                status = McsStatus.succeed;
                callback(McsEvent.success, null, null, param(req));
            }
        } else if (event == McsEvent.error) {
            doError();
        }
        return 0;
    }

    @Override
    public void pause() {
        // Cancels the in-flight request before reporting, so pause and cancel differ only in their
        // precondition and event.
        if (prePause()) {
            cancelRequest();
            callback(McsEvent.paused, null, null, null);
        }
    }

    @Override
    public void cancel() {
        if (preCancel()) {
            cancelRequest();
            callback(McsEvent.canceled, null, null, null);
        }
    }

    private void cancelRequest() {
        // request is null until createRequest returns one, so a pause or cancel before then has
        // nothing to cancel.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void callback(McsEvent event, McsError mcsError, String mcsDesc, McsParam param) {
        // Only error events write mcsError and mcsDesc into result; fileCallback does not receive
        // them, so a listener reads them from the operation's result.
        if (event == McsEvent.error) {
            result.mcsError = mcsError;
            result.mcsDesc = mcsDesc;
        }
        // A null FileCallback silences all reports while the operation still runs.
        if (fileCallback != null) {
            // nodes is empty on every report except success, where parse filled it just before.
            fileCallback.fileCallback(mInvoker, this, event, param, nodes);
        }
    }
}
