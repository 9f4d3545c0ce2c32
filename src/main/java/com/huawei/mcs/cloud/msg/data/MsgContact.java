/*
 * Plain data holder with public fields and no logic; GetMsgContactsResp carries an array of these.
 */
package com.huawei.mcs.cloud.msg.data;

/** A correspondent of the message box, with its latest message. */
public class MsgContact {
    public String msisdn;
    public int msgType;
    public int msgNum;
    public int unReadMsgNum;
    public String maxTime;
    public String msgCtnt;
    public int msgCtntType;
}
