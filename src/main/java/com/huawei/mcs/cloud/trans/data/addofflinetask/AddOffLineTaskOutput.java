/*
 * Binds the resultCode attribute of the AddOffLineTask answer's result root; an absent attribute
 * leaves the int at its default of 0.
 */
package com.huawei.mcs.cloud.trans.data.addofflinetask;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to AddOffLineTask: its result code. */
@Root(name = "result", strict = false)
public class AddOffLineTaskOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
