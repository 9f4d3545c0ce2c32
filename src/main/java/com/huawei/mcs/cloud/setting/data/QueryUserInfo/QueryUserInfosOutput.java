/*
 * Binds the resultCode attribute of the answer's result root element; when the attribute is absent
 * the int keeps its default of 0.
 */
package com.huawei.mcs.cloud.setting.data.QueryUserInfo;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to QueryUserInfos: its result code. */
@Root(name = "result", strict = false)
public class QueryUserInfosOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
