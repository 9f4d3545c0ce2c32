/*
 * Single-method listener for transfers: it gets the invoker, the operation, the event and its
 * parameter, plus any number of TransNode entries as varargs, and returns an int.
 */
package com.huawei.mcs.cloud.trans;

import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.trans.node.TransNode;

/** Receives the events of a transfer. */
public interface TransCallback {
    int transCallback(Object invoker, McsOperation operation, McsEvent event, McsParam param, TransNode... nodes);
}
