/*
 * Maps a reply rooted at a "root" element into a return code, a description and a nested
 * ClientVersion, each declared optional.
 */
package com.huawei.mcs.auth.conditions;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

@Root(name = "root", strict = false)
public class ClientVersionOutput {

	@Element(name = "return", required = false)
	public int returnCode;

	@Element(name = "desc", required = false)
	public String desc;

	@Element(name = "clientVersion", required = false)
	public ClientVersion clientVersion;
}
