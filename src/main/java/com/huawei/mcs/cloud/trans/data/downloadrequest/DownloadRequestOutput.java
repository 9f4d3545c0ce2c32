/*
 * Holds the parsed answer of a download request: resultCode from an attribute of the result
 * element and the URL from its String child, both marked optional.
 */
package com.huawei.mcs.cloud.trans.data.downloadrequest;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to DownloadRequest: the URL to fetch the content from. */
@Root(name = "result", strict = false)
public class DownloadRequestOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
    @Element(name = "String", required = false)
    public String url;
}
