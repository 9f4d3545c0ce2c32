/*
 * Maps only the optional resultCode attribute of a result element; no field holds the thumbnail
 * URLs themselves.
 */
package com.huawei.mcs.cloud.file.data.getmutithbnl;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.Root;

/** The answer to GetMutiCtnThbnlURLs: its result code. */
@Root(name = "result", strict = false)
public class GetMutiThbnlURLOutput {
    @Attribute(name = "resultCode", required = false)
    public int resultCode;
}
