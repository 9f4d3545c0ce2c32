/*
 * Holds an account, a list of public accounts and a flag, validates them, and packs them into a
 * complete crtSubPubAcc XML document that starts with an XML declaration.
 */
package com.huawei.mcs.cloud.setting.data.crtSubPubAcc;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import java.util.Arrays;

public class CrtSubPubAccReq extends McsInput {

	public String account;
	
	public String []pubaccount;
	
	public int subflag;
	
	@Override
	public String pack(){
		// Validation runs first, so pack either returns the full XML or throws McsException with
		// IllegalInputParam.
		checkInput();
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<crtSubPubAcc>");
		sb.append("<crtSubPubAccReq>");
		sb.append("<account>");
		sb.append(account);
		sb.append("</account>");	
		sb.append("<pubaccount length=\"");
		// The length attribute is the array size and equals the number of string children written
		// below; for example, {"a","b"} gives length="2" and two string elements.
		sb.append(pubaccount.length);
		sb.append("\">");	
		for(String pa : pubaccount){
			sb.append("<string>");
			// StringBuffer appends a null array entry as the text null.
			sb.append(pa);
			sb.append("</string>");
		}
		sb.append("</pubaccount>");
		sb.append("<subflag>");
		sb.append(subflag);
		sb.append("</subflag>");
		sb.append("</crtSubPubAccReq>");
		sb.append("</crtSubPubAcc>");
		return sb.toString();
	}
	
	private void checkInput() {
		try {
			if(StringUtil.isNullOrEmpty(this.account)) {
				throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
			}
			
			if(null == this.pubaccount || 0 == this.pubaccount.length) {
				throw new McsException(McsError.IllegalInputParam, "pubaccount is null or empty", 0);
			}
			
			// Zero counts as an unset flag, so only nonzero values pass.
			if(0 == this.subflag) {
				throw new McsException(McsError.IllegalInputParam, "subflag is null or empty", 0);
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	@Override
	public String toString()
    {
        return "CrtSubPubAccReq [account=" + account + ", pubaccount=" + Arrays.toString(pubaccount) + ", subflag=" + subflag + "]";
    }

	// Rethrows the throwable unchanged, without wrapping checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
