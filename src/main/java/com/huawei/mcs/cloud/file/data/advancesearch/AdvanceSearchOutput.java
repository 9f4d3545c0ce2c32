/*
 * Maps only the resultCode attribute of a result root element, which is marked not required; the
 * int stays 0 unless set.
 */
package com.huawei.mcs.cloud.file.data.advancesearch;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to AdvanceSearch: its result code. */
@Root(name = "result", strict = false)
public class AdvanceSearchOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
