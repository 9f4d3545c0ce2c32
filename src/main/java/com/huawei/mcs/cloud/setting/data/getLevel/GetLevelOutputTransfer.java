/*
 * Binds the GetLevel answer: resultCode comes from the result root, and every usrLev element
 * directly under getLevelRes is collected into a list.
 */
package com.huawei.mcs.cloud.setting.data.getLevel;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementList;
import com.chinamobile.mcloud.base.anno.Root;

import java.util.List;

/** The answer to GetLevel as XmlParser binds it, with the levels in a list. */
@Root(name = "result", strict = false)
public class GetLevelOutputTransfer {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    @Element(name = "getLevelRes", required = false)
    public Res getLevelRes;

    @Root(name = "getLevelRes", strict = false)
    public static class Res {
        /**
         * Inline means there is no wrapping list element:
         * <getLevelRes><usrLev/><usrLev/></getLevelRes> gives a list of two UsrLev objects.
         */
        @ElementList(inline = true, entry = "usrLev", required = false)
        public List<UsrLev> usrLev;
    }
}
