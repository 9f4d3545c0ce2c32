/*
 * Defines what every transfer task provides: runTask starts the transfer of taskInfo and returns
 * the operation carrying it, while cancelTask and pauseTask stop that operation.
 */
package com.huawei.mcs.cloud.trans.task.netTask;

import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.trans.node.TransNode;

/** The work of one transfer task: runTask starts it and gives the operation that does it. */
public abstract class BaseTask {
    protected TransNode taskInfo;

    public abstract McsOperation runTask();

    public abstract void cancelTask();

    public abstract void pauseTask();
}
