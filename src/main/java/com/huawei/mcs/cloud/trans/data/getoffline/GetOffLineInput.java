/*
 * Gives GetOffLine a fixed XML body with an empty request element, so there is nothing to set or
 * check.
 */
package com.huawei.mcs.cloud.trans.data.getoffline;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetOffLine, which takes no parameters here. */
public class GetOffLineInput extends McsInput {
    @Override
    public String pack() {
        return "<getOffLine><getOffLineReq/></getOffLine>";
    }
}
