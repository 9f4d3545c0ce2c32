package com.huawei.mcs.cloud.setting.data.getEvents;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetEvents: its result code. */
@Root(name = "result", strict = false)
public class GetEventsOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
