/*
 * Plain holder of the result code and the AddMsgRt returned with it.
 */
package com.huawei.mcs.cloud.msg.data.addmsg;

/** The answer to AddMsg. */
public class AddMsgRes {
    public int resultCode;
    public AddMsgRt result;
}
