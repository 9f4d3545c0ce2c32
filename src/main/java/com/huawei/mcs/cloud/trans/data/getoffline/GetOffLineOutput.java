/*
 * Holds the resultCode attribute read from the result element of a GetOffLine answer; the
 * attribute is marked optional.
 */
package com.huawei.mcs.cloud.trans.data.getoffline;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetOffLine: its result code. */
@Root(name = "result", strict = false)
public class GetOffLineOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
