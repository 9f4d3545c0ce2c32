/*
 * Travels through McsCallback and FileCallback, with its values in an McsParam.
 */
package com.huawei.mcs.base.constant;

/** What an MCS request or operation reports to its callback. */
public enum McsEvent {
    success,
    error,
    progress,
    paused,
    canceled
}
