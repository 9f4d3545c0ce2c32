/*
 * Describes a delete call against the IContent endpoint: the caller-supplied input is packed as
 * the body, and the XML reply becomes output. A null input throws IllegalInputParam; a parse
 * failure sets result instead. Unlike most of these requests, a successful parse is not logged.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.delcatalogcontent.DelCatalogContentInput;
import com.huawei.mcs.cloud.file.data.delcatalogcontent.DelCatalogContentOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class DelCatalogContent extends FileRequest {
	public static final String TAG = "DelCatalogContent";
	public DelCatalogContentInput input;
	public DelCatalogContentOutput output;

	public DelCatalogContent(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// If parsing fails, output keeps its previous value and result records the error; 0 is
		// returned either way.
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(DelCatalogContentOutput.class,
					mcsResponse);
		} catch (Exception e) {
			this.result.mcsError = McsError.IllegalOutputParam;
			this.result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/IContent";
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {
		// The body is pack() alone, with no XML declaration prepended.
		if (null != input) {
			return input.pack();
		}
		throw new McsException(McsError.IllegalInputParam,
				"delCatalogContentInput is null", 0);
	}

	@Override
	protected int onError() {
		return 0;
	}

}
