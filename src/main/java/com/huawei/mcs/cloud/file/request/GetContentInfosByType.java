/*
 * Queries the IContent endpoint by content type. The body is the XML declaration followed by
 * input.pack(), and the reply is parsed by the dedicated GetContentInfoByTypeOutputParser rather
 * than the generic XmlParser used by the sibling requests. checkInput guards against a null input
 * before packing, and a parse failure is recorded in result.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getcontentinfobytype.GetContentInfoByTypeInput;
import com.huawei.mcs.cloud.file.data.getcontentinfobytype.GetContentInfoByTypeOutput;
import com.huawei.mcs.cloud.parser.GetContentInfoByTypeOutputParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetContentInfosByType extends FileRequest {
	public static final String TAG = "GetContentInfosByType";

	public GetContentInfoByTypeInput input;
	public GetContentInfoByTypeOutput output;

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/IContent";
	}

	public GetContentInfosByType(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected String getRequestBody() {
		// Runs first so that a null input raises IllegalInputParam instead of a
		// NullPointerException at input.pack().
		checkInput();
		StringBuffer packedData = new StringBuffer();
		packedData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// Unlike AdvanceSearch, no root element is added, so pack() must supply its own top-level
		// element after the declaration.
		packedData.append(input.pack());
		return packedData.toString();
	}

	@SneakyThrows
	private void checkInput() {
		if (null == input) {
			throw new McsException(McsError.IllegalInputParam,
					"getContentInfoByTypeInput is null", 0);
		}
	}

	@Override
	protected int onSuccess() {
		// Any exception from the type-specific parser is caught and turned into IllegalOutputParam
		// on result; output stays unassigned and 0 is returned.
		try {
			GetContentInfoByTypeOutputParser parser = new GetContentInfoByTypeOutputParser();
			output = parser.parseXmlString(mcsResponse);
		} catch (Exception e) {
			this.result.mcsError = McsError.IllegalOutputParam;
			this.result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	protected int onError() {
		return 0;
	}

}
