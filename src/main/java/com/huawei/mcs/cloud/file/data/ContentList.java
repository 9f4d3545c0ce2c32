/*
 * Holds a list of content entries bound from XML through attribute and element-list annotations,
 * along with a declared length that getList checks.
 */
package com.huawei.mcs.cloud.file.data;

import com.chinamobile.mcloud.base.anno.Attribute;
import com.chinamobile.mcloud.base.anno.ElementList;
import com.chinamobile.mcloud.base.anno.Root;

import java.util.List;

@Root(name = "contentList ", strict = false)
public class ContentList {
	@Attribute(name = "length")
	public int length;
	@ElementList(inline = true, entry = "contentInfo", required = false)
	public List<ContentInfo> list;

	/**
	 * Returns null when length is 0 even if list holds entries, so callers must check for null
	 * rather than test the size.
	 */
	public List<ContentInfo> getList() {
		if (length == 0 || list == null) {
			return null;
		} else {
			return list;
		}
	}

	@Override
	public String toString() {
		return "ContentList [length=" + length + ", list=" + list + "]";
	}

}
