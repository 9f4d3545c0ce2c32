/*
 * McsRequest starts in pendding and moves to waitting once send has queued it.
 */
package com.huawei.mcs.base.constant;

/** The state of an MCS request, operation or transfer task. */
public enum McsStatus {
    pendding,
    waitting,
    running,
    paused,
    failed,
    canceled,
    succeed
}
