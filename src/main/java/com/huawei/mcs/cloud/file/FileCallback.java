/*
 * Works like McsCallback at the operation level: the caller gets the McsOperation itself and any
 * number of FileNode entries, possibly none.
 */
package com.huawei.mcs.cloud.file;

import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.file.node.FileNode;

/** Receives the events of a file operation, with the files it concerns. */
public interface FileCallback {
    int fileCallback(Object invoker, McsOperation operation, McsEvent event, McsParam param, FileNode... nodes);
}
