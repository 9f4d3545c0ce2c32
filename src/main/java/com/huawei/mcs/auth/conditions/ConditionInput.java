/*
 * Builds the XML request body for a condition query by wrapping each Condition's own packed XML
 * inside root and conditionList, in array order. pack() validates first, so a null or empty array
 * throws McsException before any output is built.
 */
package com.huawei.mcs.auth.conditions;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;

import lombok.SneakyThrows;

/**
 * get condition api.
 */
public class ConditionInput extends McsInput {


	public Condition[] conditions;

	@Override
	public String pack() {
		validate();

		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<root>");
		sb.append("<conditionList>");
		for (Condition condition : conditions) {
			sb.append(condition.pack());
		}
		sb.append("</conditionList>");
		sb.append("</root>");

		return sb.toString();
	}

	/**
	 * SneakyThrows lets the McsException leave pack() without a throws clause on either method.
	 */
	@SneakyThrows
	private void validate() {
		if(CommonUtil.isObjArrayNullOrEmpty(conditions)){
			throw new McsException(
					McsError.IllegalInputParam,
					"NamedParameter pack() namedParameters can not be null or empty.", 0);
		}

	}

}
