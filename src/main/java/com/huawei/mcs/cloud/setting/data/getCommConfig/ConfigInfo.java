/*
 * Binds the configInfo element: its version becomes text, and each pairsItem entry under
 * pairsItemList becomes one entry of a map from key to value.
 */
package com.huawei.mcs.cloud.setting.data.getCommConfig;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.ElementList;
import com.chinamobile.mcloud.base.anno.Root;

import java.util.Map;

/** The client's common configuration: its version and its key/value pairs. */
@Root(name = "configInfo", strict = false)
public class ConfigInfo {
    /**
     * Kept as the text the server sent, not parsed into a number.
     */
    @Element(name = "version", required = false)
    public String version;
    @ElementList(name = "pairsItemList", entry = "pairsItem", required = false)
    public Map<String, String> pairsItemList;
}
