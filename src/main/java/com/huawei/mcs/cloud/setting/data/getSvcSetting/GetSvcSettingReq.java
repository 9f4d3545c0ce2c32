/*
 * Builds the GetSvcSetting request body; pack always returns fixed XML, an empty request element
 * inside the call's element.
 */
package com.huawei.mcs.cloud.setting.data.getSvcSetting;

import com.huawei.mcs.base.request.McsInput;

/** The input of GetSvcSetting, which takes no parameters here. */
public class GetSvcSettingReq extends McsInput {
    @Override
    public String pack() {
        return "<getSvcSetting><getSvcSettingReq/></getSvcSetting>";
    }
}
