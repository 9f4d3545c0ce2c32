/*
 * Builds the XML body of a change-days query: pack validates input first, then writes account,
 * startDate, typeFilter and dayNum inside nested qryChangeDays and qryChangeDaysReq elements.
 */
package com.huawei.mcs.cloud.file.data.change;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class QryChangeDaysReq extends McsInput {
	public String account;
	public String startDate;
	public int typeFilter;
	public int dayNum;

	@Override
	public String pack() {

		checkInput();

		StringBuffer sb = new StringBuffer();
		sb.append("<qryChangeDays><qryChangeDaysReq>").append("<account>").append(account).append("</account>")
				.append("<startDate>").append(startDate).append("</startDate>")
				.append("<typeFilter>").append(typeFilter).append("</typeFilter>")
				.append("<dayNum>").append(dayNum).append("</dayNum>")
				.append("</qryChangeDaysReq></qryChangeDays>");
		return sb.toString();
	}

	/**
	 * Only account is required. Lombok's SneakyThrows lets the checked McsException leave pack
	 * without being declared, so pack builds no XML when account is null or empty.
	 */
	@SneakyThrows
	private void checkInput() {
		if(StringUtil.isNullOrEmpty(account)) {
			throw new McsException(McsError.IllegalInputParam, "account is error", 0);
		}

	}

}
