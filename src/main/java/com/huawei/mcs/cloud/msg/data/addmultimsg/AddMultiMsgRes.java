/*
 * Plain holder wrapping a single AddMultiMsgRt, which starts as null.
 */
package com.huawei.mcs.cloud.msg.data.addmultimsg;

/** The answer to AddMultiMsg. */
public class AddMultiMsgRes {
    public AddMultiMsgRt addMultiMsgRt;
}
