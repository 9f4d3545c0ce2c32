/*
 * Builds the GetCommConfig request XML from the version field, which the caller sets before
 * calling pack; pack writes the XML declaration, the wrapper elements and the version element.
 */
package com.huawei.mcs.cloud.setting.data.getCommConfig;

import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

/** Asks for the common configuration; with a version, only what changed since it. */
public class GetCommConfigInput extends McsInput {
    public String version;

    @Override
    public String pack() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getCommConfig><getCommConfigReq>");
        // Null and empty text both give an empty element: version "" yields
        // <getCommConfigReq><version/></getCommConfigReq>, while "3" yields <version>3</version>.
        if (StringUtil.isNullOrEmpty(version)) {
            sb.append("<version/>");
        } else {
            sb.append("<version>").append(version).append("</version>");
        }
        sb.append("</getCommConfigReq></getCommConfig>");
        return sb.toString();
    }
}
