package com.huawei.mcs.cloud.setting.data.getUsrTask;

import com.chinamobile.mcloud.base.anno.Root;

/** One task of the user rank system. */
@Root(name = "taskUserInfo", strict = false)
public class TaskUserInfo {
}
