/*
 * Queries the IContent endpoint with a GetAllContentInfosBySuffixInput and parses the XML reply
 * into GetAllContentInfosBySuffixOutput. The body comes straight from input.pack(), so input must
 * be set first, or getRequestBody throws IllegalInputParam. A reply that fails to parse leaves
 * output unassigned and is reported through result.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getallcontentinfosbysuffix.GetAllContentInfosBySuffixInput;
import com.huawei.mcs.cloud.file.data.getallcontentinfosbysuffix.GetAllContentInfosBySuffixOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetAllContentInfosBySuffix extends FileRequest {
	private static final String TAG = "GetAllContentInfosBySuffix";
	public GetAllContentInfosBySuffixInput input;
	public GetAllContentInfosBySuffixOutput output;

	public GetAllContentInfosBySuffix(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// Parse errors are caught here and turned into result.mcsError and mcsDesc, so nothing is
		// thrown from onSuccess; it always returns 0.
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(
					GetAllContentInfosBySuffixOutput.class, mcsResponse);
			Logger.d(TAG, "parse(), copyContentCatalogOutput = " + output);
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
		// The packed input is sent unchanged; no XML declaration is added in this class.
		if (null != input) {
			return input.pack();
		}
		throw new McsException(McsError.IllegalInputParam,
				"getAllContentInfosBySuffixInput is null", 0);
	}

	@Override
	protected int onError() {
		return 0;
	}

}
