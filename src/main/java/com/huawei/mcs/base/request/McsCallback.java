/*
 * McsRequest.send calls it with error and a null param when a request cannot even be built.
 */
package com.huawei.mcs.base.request;

import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;

/** Receives the events of an McsRequest. */
public interface McsCallback {
    int mcsCallback(Object invoker, McsRequest request, McsEvent event, McsParam param);
}
