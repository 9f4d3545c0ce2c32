/*
 * Binds the GetUsrTask answer: resultCode comes from the result root, and every taskUserInfo
 * element directly under getUsrTaskRes is gathered into a list.
 */
package com.huawei.mcs.cloud.setting.data.getUsrTask;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementList;
import com.chinamobile.mcloud.base.anno.Root;

import java.util.List;

/** The answer to GetUsrTask as XmlParser binds it, with the tasks in a list. */
@Root(name = "result", strict = false)
public class GetUsrTaskOutputTransfer {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    @Element(name = "getUsrTaskRes", required = false)
    public Res getUsrTaskRes;

    @Root(name = "getUsrTaskRes", strict = false)
    public static class Res {
        /**
         * Inline means there is no wrapping list element:
         * <getUsrTaskRes><taskUserInfo/><taskUserInfo/><taskUserInfo/></getUsrTaskRes> gives a
         * list of three TaskUserInfo objects.
         */
        @ElementList(inline = true, entry = "taskUserInfo", required = false)
        public List<TaskUserInfo> taskUserInfo;
    }
}
