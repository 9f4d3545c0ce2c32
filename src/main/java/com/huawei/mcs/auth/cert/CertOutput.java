/*
 * Holds the parsed reply of a certificate query: a return code, a description, a notBefore value
 * and the content, each declared optional. toString prints all four fields for logging.
 */
package com.huawei.mcs.auth.cert;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

/**
 * Get cert api.
 */

@Root(strict = false)
public class CertOutput {
	
	@Element(name = "return", required = false)
	public int returnCode;
		
	@Element(name = "desc", required = false)
	public String desc;
	
	@Element(name = "notBefore", required = false)
	public String notBefore;

	
	@Element(name = "content", required = false)
	public String content;


	@Override
	public String toString() {
		return "GetCertOutput [return=" + returnCode + ", desc=" + desc
				+ ", notBefore=" + notBefore 
				+ ", content=" + content + "]";
	}

}
