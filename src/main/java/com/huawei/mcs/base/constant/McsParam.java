/*
 * Both arrays start null until a sender fills one.
 */
package com.huawei.mcs.base.constant;

/** Values that go with an event, such as progress {current, total} or disk sizes. */
public class McsParam {
    public int[] paramInt;
    public long[] paramLong;
}
