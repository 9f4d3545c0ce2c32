/*
 * Builds the XML request body that asks for a dynamic password. pack() runs validate() first, so
 * bad input throws McsException before any XML is built. It then appends only the non-empty
 * optional fields. random is the one required field. account and msisdn are alternatives that may
 * not both be set, although both may be absent.
 */
package com.huawei.mcs.auth.dyncpasswd;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * Get dynamic password of specified account api.
 */
public class DyncPasswdInput extends McsInput {

	/**
	 * user account
	 */
	public String account;

	/**
	 * info validate param
	 */
	public String random;
	
	/**
	 * dyncPwd type
	 */
	public String mode;
	
	/**
	 * Request type
	 */
	public String reqType;
	
	/**
	 * Alternative to account. validate() rejects input that sets both, and rejects either one when
	 * it is longer than 128 characters.
	 */
	public String msisdn;
	
	@Override
	public String pack() {
		validate();
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<root>");
		// Empty or null identifiers are left out entirely rather than sent as empty elements.
		if(!StringUtil.isNullOrEmpty(account)) {
			sb.append("<account>");
			sb.append(CommonUtil.addCDATA(account));
			sb.append("</account>");
		}
		if(!StringUtil.isNullOrEmpty(msisdn)) {
			sb.append("<msisdn>");
			sb.append(CommonUtil.addCDATA(msisdn));
			sb.append("</msisdn>");
		}
		// Always written, because validate() guarantees random is non-empty.
		sb.append("<random>");
		sb.append(CommonUtil.addCDATA(random));
		sb.append("</random>");
		// mode and reqType are written as-is, without the CDATA wrapping used for the other
		// values.
		if(!StringUtil.isNullOrEmpty(mode)) {
			sb.append("<mode>");
			sb.append(mode);
			sb.append("</mode>");			
		}
		if(!StringUtil.isNullOrEmpty(reqType)) {
			sb.append("<reqType>");
			sb.append(reqType);
			sb.append("</reqType>");			
		}
		
		sb.append("</root>");

		Logger.d("GetDyncPasswdInput", "pack(), body = " + sb.toString());
		return sb.toString();
	}

	@SneakyThrows
	private void validate() {
		// random must hold 1 to 32 characters. For example, a 33-character value throws.
		if (StringUtil.isNullOrEmpty(random) || random.length() > 32) {
			throw new McsException(
					McsError.IllegalInputParam,
					"GetDyncPasswdInput pack() random is null or error.", 0);
		}

		// Only the case where both are present is rejected. Supplying neither account nor msisdn
		// passes.
		if (!StringUtil.isNullOrEmpty(account)
				&& !StringUtil.isNullOrEmpty(msisdn)) {
			throw new McsException(
					McsError.IllegalInputParam,
					"GetDyncPasswdInput pack() account and msisdn not exist at the same time.", 0);
		}

		if (!StringUtil.isNullOrEmpty(msisdn)
				&& msisdn.length() > 128) {
			throw new McsException(
					McsError.IllegalInputParam,
					"GetDyncPasswdInput pack() msisdn is more than 128.", 0);
		}
		
		if (!StringUtil.isNullOrEmpty(account)
				&& account.length() > 128) {
			throw new McsException(
					McsError.IllegalInputParam,
					"GetDyncPasswdInput pack() account is more than 128.", 0);
		}

	}
	
	@Override
	public String toString() {
		return "GetDyncPasswdInput [account=" + account + ", random="
				+ random + ", mode=" + mode + ", reqType=" + reqType+ ", msisdn=" + msisdn + "]";
	}

}
