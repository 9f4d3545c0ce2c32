/*
 * Plain holder of the result code and the user's tasks, with the tasks held in an array.
 */
package com.huawei.mcs.cloud.setting.data.getUsrTask;

/** The answer to GetUsrTask. */
public class GetUsrTaskOutput {
    public int resultCode;
    public GetUsrTaskRes getUsrTaskRes;
}
