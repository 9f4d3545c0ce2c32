/*
 * Maps just the optional resultCode attribute of a result element; anything else in the answer has
 * no field here.
 */
package com.huawei.mcs.cloud.file.data.change;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to QryChangeDays: its result code. */
@Root(name = "result", strict = false)
public class QryChangeDaysOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
