/*
 * Single-method listener that is given the invoker, the GetServerConfig operation, the event and
 * its parameter, and returns an int.
 */
package com.huawei.mcs.cloud.setting.operation;

import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;

/** Receives the outcome of GetServerConfig. */
public interface ConfCallback {
    int confCallback(Object invoker, GetServerConfig operation, McsEvent event, McsParam param);
}
