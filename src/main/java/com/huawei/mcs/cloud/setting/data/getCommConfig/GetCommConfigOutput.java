/*
 * Binds the GetCommConfig answer: resultCode from the result root's attribute, and the nested
 * configInfo element as a ConfigInfo object.
 */
package com.huawei.mcs.cloud.setting.data.getCommConfig;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetCommConfig. */
@Root(name = "result", strict = false)
public class GetCommConfigOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    /**
     * Optional, so check for null before reading its version or pairs.
     */
    @Element(name = "configInfo", required = false)
    public ConfigInfo configInfo;
}
