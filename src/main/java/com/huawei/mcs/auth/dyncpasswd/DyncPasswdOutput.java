/*
 * Holds the parsed reply of a dynamic-password request: a result code read from the "return"
 * element, the mode and a description, each declared optional.
 */
package com.huawei.mcs.auth.dyncpasswd;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

/**
 * get dynamic password api.
 */
@Root(strict = false)
public class DyncPasswdOutput {

	/**
	 * The Java field is named resultCode while the XML element is "return".
	 */
	@Element(name = "return", required = false)
	public int resultCode;
	
	@Element(name = "mode", required = false)
	public String mode;
	
	/**
	 * description
	 */
	@Element(name = "desc", required = false)
	public String desc;

	@Override
	public String toString() {
		return "GetDyncPasswdOutput [resultCode=" + resultCode + ", mode="
				+ mode + ", desc=" + desc + "]";
	}
	
}
