/*
 * Groups constants; McsOperation here names the actions that a status check can allow.
 */
package com.huawei.mcs.base.constant;

public class Constant {
    /** The actions that McsStateManager allows or refuses in each McsStatus. */
    public enum McsOperation {
        init,
        start,
        pause,
        hungup,
        cancel
    }
}
