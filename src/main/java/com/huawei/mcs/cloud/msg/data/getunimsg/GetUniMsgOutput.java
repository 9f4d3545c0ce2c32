/*
 * Plain holder of resultCode and the UniMsgSet page; it has no logic.
 */
package com.huawei.mcs.cloud.msg.data.getunimsg;

import com.huawei.mcs.cloud.msg.data.UniMsgSet;

/** The answer to GetUniMsg. */
public class GetUniMsgOutput {
    public int resultCode;
    public UniMsgSet uniMsgSet;
}
