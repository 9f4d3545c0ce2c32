/*
 * Plain holder of the levels as an array, not as a list.
 */
package com.huawei.mcs.cloud.setting.data.getLevel;

/** The levels of the user rank table. */
public class GetLevelRes {
    public UsrLev[] usrLev;
}
