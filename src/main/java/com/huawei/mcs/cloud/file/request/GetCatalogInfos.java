/*
 * Fetches catalog information: input is packed into the body for the saes_nd.ICatalog path, and
 * the XML reply in mcsResponse is parsed into GetCatalogInfosOutput. A null input throws
 * IllegalInputParam via @SneakyThrows, and a parse failure marks result with IllegalOutputParam
 * instead of throwing.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getcataloginfos.GetCatalogInfosOutput;
import com.huawei.mcs.cloud.file.data.getcataloginfos.GetCatalogInfosReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetCatalogInfos extends FileRequest {
	private static final String TAG = "GetCatalogInfos";
	public GetCatalogInfosReq input;
	public GetCatalogInfosOutput output;

	public GetCatalogInfos(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(GetCatalogInfosOutput.class,
					mcsResponse);
			// The null check keeps the log line from printing "null" when the parser returns no
			// object; an empty string is logged instead.
			Logger.d(TAG,
					"parse(), getContentInfoOutput = "
							+ (null == output ? "" : output.toString()));
		} catch (Exception e) {
			this.result.mcsError = McsError.IllegalOutputParam;
			this.result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/saes_nd.ICatalog";
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {
		// The body is the bare pack() string, with no XML declaration.
		if (null != input) {
			return input.pack();
		}
		throw new McsException(McsError.IllegalInputParam, "input is null", 0);
	}

	@Override
	protected int onError() {
		return 0;
	}

}
