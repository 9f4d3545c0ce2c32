/*
 * Fetches disk data from the ICatalog endpoint: the body is an XML declaration followed by
 * input.pack(), and the reply is parsed into GetDiskOutput. The null check on input sits inline in
 * getRequestBody, before any packing. Parse failures set result rather than throwing, and both the
 * packed body and the parsed output are logged.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getdisk.GetDiskInput;
import com.huawei.mcs.cloud.file.data.getdisk.GetDiskOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetDisk extends FileRequest {
	private static final String TAG = "GetDisk";
	public GetDiskInput input;
	public GetDiskOutput output;

	public GetDisk(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// When parsing throws, output is not assigned and result is marked IllegalOutputParam with
		// a fixed description; the method returns 0 in every case.
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(GetDiskOutput.class, mcsResponse);
			Logger.d(TAG, "parse(), getDiskOutput = " + output);
		} catch (Exception e) {
			this.result.mcsError = McsError.IllegalOutputParam;
			this.result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/ICatalog";
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {
		// Checked before the buffer is built, so a null input raises IllegalInputParam rather than
		// a NullPointerException at input.pack().
		if (null == input) {
			throw new McsException(McsError.IllegalInputParam,
					"GetDisk pack() getDiskInput is null.", 0);
		}
		StringBuffer packedData = new StringBuffer();
		// The declaration is prepended here because pack() is appended with no wrapper element.
		packedData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		packedData.append(input.pack());
		Logger.d(TAG, "input.pack, packedData = " + packedData.toString());
		return packedData.toString();
	}

	@Override
	protected int onError() {
		return 0;
	}

}
