/*
 * Builds the QueryUserInfos request body; pack always returns the same XML, an empty request
 * element inside the call's element.
 */
package com.huawei.mcs.cloud.setting.data.QueryUserInfo;

import com.huawei.mcs.base.request.McsInput;

/** The input of QueryUserInfos, which takes no parameters here. */
public class QueryUserInfosReq extends McsInput {
    @Override
    public String pack() {
        return "<queryUserInfos><queryUserInfosReq/></queryUserInfos>";
    }
}
