/*
 * Plain holder of the user's tasks as an array, not as a list.
 */
package com.huawei.mcs.cloud.setting.data.getUsrTask;

/** The user's rank tasks. */
public class GetUsrTaskRes {
    public TaskUserInfo[] taskUserInfo;
}
