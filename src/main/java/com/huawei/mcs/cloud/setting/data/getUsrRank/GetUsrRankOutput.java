/*
 * Binds the resultCode attribute of the answer's result root; an absent attribute leaves the int
 * at its default of 0.
 */
package com.huawei.mcs.cloud.setting.data.getUsrRank;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetUsrRank: its result code. */
@Root(name = "result", strict = false)
public class GetUsrRankOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
