/*
 * Carries an app id and an optional version, and packs them into an app XML fragment after
 * checking that the id is present.
 */
package com.huawei.mcs.cloud.setting.data;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

public class App extends McsInput {
	
	public String id;
	
	public String ver;	//非强制
	
	private void checkInput() {
		try {
			// A null or empty id fails with McsError.IllegalInputParam before any XML is built.
			if(StringUtil.isNullOrEmpty(this.id)) {
				throw new McsException(McsError.IllegalInputParam, "app id is null or empty", 0);
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	@Override
	public String pack() {
		checkInput();
		StringBuffer str = new StringBuffer();
		str.append("<app>");
			str.append("<id>");
				str.append(id);
			str.append("</id>");
			// A null or empty ver is written as the empty element <ver/>, so the fragment always
			// has a ver child; for example, id 42 with no ver gives <app><id>42</id><ver/></app>.
			if(StringUtil.isNullOrEmpty(ver)){
				str.append("<ver/>");
			}else{
				str.append("<ver>");
					str.append(ver);
				str.append("</ver>");
			}
		str.append("</app>");
		return str.toString();
	}

	// Rethrows the throwable unchanged, without wrapping checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
