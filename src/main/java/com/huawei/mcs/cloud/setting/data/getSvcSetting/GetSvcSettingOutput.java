/*
 * Binds the resultCode attribute of the GetSvcSetting answer's result root; an absent attribute
 * leaves the int at 0.
 */
package com.huawei.mcs.cloud.setting.data.getSvcSetting;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetSvcSetting: its result code. */
@Root(name = "result", strict = false)
public class GetSvcSettingOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
