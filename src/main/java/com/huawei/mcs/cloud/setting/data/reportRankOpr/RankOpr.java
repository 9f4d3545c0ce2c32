/*
 * Plain holder of one operation code, an int that stays 0 until it is set.
 */
package com.huawei.mcs.cloud.setting.data.reportRankOpr;

/** One operation reported to the user rank system. */
public class RankOpr {
    public int opr;
}
