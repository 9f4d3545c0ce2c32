package com.huawei.mcs.cloud.setting.data.getLevel;

import com.chinamobile.mcloud.base.anno.Root;

/** One level of the user rank table. */
@Root(name = "usrLev", strict = false)
public class UsrLev {
}
