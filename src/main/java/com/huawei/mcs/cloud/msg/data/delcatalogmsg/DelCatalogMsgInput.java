/*
 * pack reads no state and always returns the same fixed body, so it never throws.
 */
package com.huawei.mcs.cloud.msg.data.delcatalogmsg;

import com.huawei.mcs.base.request.McsInput;

/** The input of DelCatalogMsg, which takes no parameters here. */
public class DelCatalogMsgInput extends McsInput {
    @Override
    public String pack() {
        return "<delCatalogMsg><delCatalogMsgReq/></delCatalogMsg>";
    }
}
