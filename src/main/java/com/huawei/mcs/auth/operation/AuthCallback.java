/*
 * Receives the invoker, the operation, the event, its parameter and the user's AuthNode in one
 * call.
 */
package com.huawei.mcs.auth.operation;

import com.huawei.mcs.auth.node.AuthNode;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.operation.McsOperation;

/** Receives the events of a sign-in, sign-out or token refresh. */
public interface AuthCallback {
    int authCallback(Object invoker, McsOperation operation, McsEvent event, McsParam param, AuthNode node);
}
