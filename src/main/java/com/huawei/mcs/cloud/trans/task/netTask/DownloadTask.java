/*
 * Downloads one TransNode by building a GetFile operation from the node's id, the cloud file's id
 * and the local path, then executing it. The callback given at construction is handed to GetFile
 * to hear the outcome.
 */
package com.huawei.mcs.cloud.trans.task.netTask;

import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.trans.TransCallback;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.cloud.trans.operation.GetFile;

/** Runs a download for one TransNode: its file's content into its local path. */
public class DownloadTask extends BaseTask {
    private final TransCallback callback;
    private GetFile getFile;

    public DownloadTask(TransNode taskInfo, TransCallback callback) {
        this.taskInfo = taskInfo;
        this.callback = callback;
    }

    @Override
    public synchronized McsOperation runTask() {
        // Each call builds a fresh GetFile and replaces the field, so cancel and pause act on the
        // latest run.
        getFile = new GetFile(taskInfo.id, callback, taskInfo.file.id, taskInfo.localPath);
        getFile.exec();
        return getFile;
    }

    @Override
    public void cancelTask() {
        // Before runTask there is no operation, so cancel and pause do nothing.
        if (getFile != null) {
            getFile.cancel();
        }
    }

    @Override
    public void pauseTask() {
        if (getFile != null) {
            getFile.pause();
        }
    }
}
