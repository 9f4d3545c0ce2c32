/*
 * Describes a catalog creation call on the ICatalog endpoint: input is packed into the request
 * body, and onSuccess parses the XML reply into output. A null input throws IllegalInputParam
 * through @SneakyThrows, while a parse error is stored in result rather than thrown.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.creatcatalog.CreatCatalogInput;
import com.huawei.mcs.cloud.file.data.creatcatalog.CreatCatalogOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class CreatCatalog extends FileRequest {
	private static final String TAG = "CopyContentCatalog";
	public CreatCatalogInput input;
	public CreatCatalogOutput output;
	public int resultCode;

	public CreatCatalog(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// A failed parse leaves output unassigned and sets mcsError and mcsDesc on result; the
		// return value is 0 in both outcomes.
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(CreatCatalogOutput.class,
					mcsResponse);
			Logger.d(TAG, "parse(), creatCatalogOutput = " + output);
		} catch (Exception e) {
			this.result.mcsError = McsError.IllegalOutputParam;
			this.result.mcsDesc = "parse xml error";
			Logger.e("test", "parse(), exception = " + e);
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
		// The pack() output is sent as it is, without a prepended XML declaration.
		if (null != input) {
			return input.pack();
		}
		throw new McsException(McsError.IllegalInputParam,
				"creatCatalogInput is null", 0);
	}

	@Override
	protected int onError() {
		return 0;
	}

}
