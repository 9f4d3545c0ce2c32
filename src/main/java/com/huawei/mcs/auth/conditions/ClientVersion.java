/*
 * Maps the clientVersion answer element to public fields; all values stay strings, size and md5
 * included, and forceUpdate is bound to the lower-case "forceupdate" tag.
 */
package com.huawei.mcs.auth.conditions;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

/** The newest client version the server offers, and how to get it. */
@Root(name = "clientVersion", strict = false)
public class ClientVersion {
    @Element(name = "name", required = false)
    public String name;
    @Element(name = "version", required = false)
    public String version;
    @Element(name = "description", required = false)
    public String description;
    @Element(name = "url", required = false)
    public String url;
    @Element(name = "forceupdate", required = false)
    public String forceUpdate;
    @Element(name = "md5", required = false)
    public String md5;
    @Element(name = "size", required = false)
    public String size;
    @Element(name = "updateMode", required = false)
    public String updateMode;
}
