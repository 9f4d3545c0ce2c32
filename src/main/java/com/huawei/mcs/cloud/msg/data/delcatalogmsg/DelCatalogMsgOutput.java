/*
 * Plain holder of the answer's resultCode alone; it has no logic.
 */
package com.huawei.mcs.cloud.msg.data.delcatalogmsg;

/** The answer to DelCatalogMsg. */
public class DelCatalogMsgOutput {
    public int resultCode;
}
