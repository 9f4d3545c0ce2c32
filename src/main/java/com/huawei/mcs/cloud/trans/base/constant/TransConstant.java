/*
 * Holds the Quality enum, whose single value is original.
 */
package com.huawei.mcs.cloud.trans.base.constant;

public class TransConstant {
    /** The quality photos are uploaded in. */
    public enum Quality {
        original
    }
}
