/*
 * Single-method listener for share operations: besides the invoker, the operation, the event and
 * its parameter, it receives the LinkNode array that the event concerns, and it returns an int.
 */
package com.huawei.mcs.cloud.share;

import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.share.node.LinkNode;

/** Receives the events of a share operation, with its links. */
public interface ShareCallback {
    int shareCallback(Object invoker, McsOperation operation, McsEvent event, McsParam param, LinkNode[] links);
}
