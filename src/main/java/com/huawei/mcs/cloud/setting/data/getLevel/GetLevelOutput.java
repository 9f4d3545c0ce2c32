/*
 * Plain holder of the result code and the level table, with the levels held in an array.
 */
package com.huawei.mcs.cloud.setting.data.getLevel;

/** The answer to GetLevel. */
public class GetLevelOutput {
    public int resultCode;
    public GetLevelRes getLevelRes;
}
