/*
 * Builds the XML body of a single-day change query. It checks the two required strings, then
 * writes account, date, typeFilter, startId and num, in that order, inside qryOneDayChange and
 * qryOneDayChangeReq elements.
 */
package com.huawei.mcs.cloud.file.data.change;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class QryOneDayChangeReq extends McsInput {
	public String account;
	public String date;
	public int typeFilter;
	public long startId;
	public int num;

	@Override
	public String pack() {

		checkInput();

		StringBuffer sb = new StringBuffer();
		sb.append("<qryOneDayChange><qryOneDayChangeReq>").append("<account>").append(account).append("</account>")
				.append("<date>").append(date).append("</date>")
				.append("<typeFilter>").append(typeFilter).append("</typeFilter>")
				.append("<startId>").append(startId).append("</startId>")
				.append("<num>").append(num).append("</num>")
				.append("</qryOneDayChangeReq></qryOneDayChange>");
		return sb.toString();
	}

	/**
	 * account is checked before date, so when both are missing the caller gets the account error.
	 * typeFilter, startId and num are not range-checked.
	 */
	@SneakyThrows
	private void checkInput() {
		if(StringUtil.isNullOrEmpty(account)) {
			throw new McsException(McsError.IllegalInputParam, "account is error", 0);
		}
		if(StringUtil.isNullOrEmpty(date)) {
			throw new McsException(McsError.IllegalInputParam, "date is error", 0);
		}

	}
}
