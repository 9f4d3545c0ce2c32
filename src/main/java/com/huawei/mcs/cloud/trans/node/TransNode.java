/*
 * Plain state of one queued transfer. TransTask.addTasks creates it, stores it in the transfer
 * list and hands it to listeners; the nested enums name the kinds of task and the same-name rules
 * of an upload.
 */
package com.huawei.mcs.cloud.trans.node;

import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.cloud.file.node.FileNode;

import java.util.Map;

/** One transfer task: the file it moves, which way, and how far it has got. */
public class TransNode {
    /**
     * A random UUID set by addTasks; in callbacks, TransTask looks a task up by String.valueOf of
     * the invoker.
     */
    public String id;
    public Type type;
    public McsStatus status;
    public FileNode file;
    /**
     * The kind of file; addTasks takes each file's own type when the queue is given
     * FileNode.Type.all.
     */
    public FileNode.Type mode;
    public String localPath;
    public String url;
    public String thumbnailUrl;
    /** The upload task ID the server gave. */
    public String uploadID;
    public String batchID;
    public String param;
    /** Queue priority: a task with a higher value runs first. */
    public long order;
    public long completeSize;
    public Map<String, String> fields;

    @Override
    public String toString() {
        return "TransNode [id=" + id + ", type=" + type + ", status=" + status + ", localPath=" + localPath
                + ", completeSize=" + completeSize + "]";
    }

    public enum Type {
        upload,
        download,
        downloadURL,
        downloadThumbnail,
        backup,
        restore,
        shoot
    }

    /** How an upload treats a file of the same name: as new, overwriting it, or resuming. */
    public enum Oper {
        NEW,
        OVER_WRITE,
        RESUME
    }
}
