/*
 * Carries paging settings and writes them as a pageToken XML fragment whose children appear in a
 * fixed order: order, orderField, startRange, endRange.
 */
package com.huawei.mcs.cloud.file.data;

import com.huawei.mcs.base.request.McsInput;

public class PageToken extends McsInput {
	public int order;
	public int orderField;
	public int startRange;
	public int endRange;

	@Override
	public String pack() {
		checkInput();
		StringBuffer sb = new StringBuffer();
		// All four fields are ints, so any field left unset is written as 0.
		sb.append("<pageToken>").append("<order>").append(order).append("</order>")
				.append("<orderField>").append(orderField).append("</orderField>")
				.append("<startRange>").append(startRange).append("</startRange>")
				.append("<endRange>").append(endRange).append("</endRange>")
				.append("</pageToken>");
		return sb.toString();
	}

	private void checkInput() {
	}

	@Override
	public String toString() {
		return "PageToken [order=" + order + ", orderField=" + orderField + ", startRange=" + startRange + ", endRange=" + endRange + "]";
	}


}
