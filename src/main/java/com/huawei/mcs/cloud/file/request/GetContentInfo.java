/*
 * Describes a single content-information call on the IContent endpoint: the caller sets input,
 * which is packed into the body, and onSuccess parses the XML reply into output. A null input
 * throws IllegalInputParam, and a parse error is stored in result.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getcontentinfo.GetContentInfoInput;
import com.huawei.mcs.cloud.file.data.getcontentinfo.GetContentInfoOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetContentInfo extends FileRequest {
	private static final String TAG = "GetContentInfo";

	public GetContentInfoInput input;
	public GetContentInfoOutput output;

	public GetContentInfo(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// A failed parse leaves output unassigned and sets the error fields on result; 0 comes
		// back in both cases.
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(GetContentInfoOutput.class,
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
		// pack() output is sent unchanged, without a declaration.
		if (null != input) {
			return input.pack();
		}
		throw new McsException(McsError.IllegalInputParam,
				"getContentInfoInput is null", 0);
	}

	@Override
	protected int onError() {
		return 0;
	}

}
