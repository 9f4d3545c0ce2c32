/*
 * Mapped by annotations from a result root; resultCode is optional, and an int field left unset
 * reads 0.
 */
package com.huawei.mcs.cloud.acc.data;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetPubAcc: its result code. */
@Root(name = "result", strict = false)
public class GetPubAccOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
