/*
 * Sends a packed CreatMultiCatalogReq to the ICatalog endpoint and parses the XML reply into
 * CreatMultiCatalogOutput. The caller must set input before the body is built, because a null
 * input makes getRequestBody throw IllegalInputParam. A reply that cannot be parsed is reported
 * through result rather than by an exception.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.creatmulticatalog.CreatMultiCatalogOutput;
import com.huawei.mcs.cloud.file.data.creatmulticatalog.CreatMultiCatalogReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class CreatMultiCatalog extends FileRequest {
	private static final String TAG = "CreatMultiCatalog";
	public CreatMultiCatalogReq input;
	public CreatMultiCatalogOutput output;

	public CreatMultiCatalog(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// On a parse exception output stays unassigned and result is marked IllegalOutputParam
		// with a fixed description; 0 is returned regardless.
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(CreatMultiCatalogOutput.class,
					mcsResponse);
			Logger.d(TAG, "parse(), creatMultiCatalogOutput = " + output);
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
		// The request body is the raw pack() string, with no XML declaration or wrapper element.
		if (null != input) {
			return input.pack();
		}
		throw new McsException(McsError.IllegalInputParam,
				"creatMultiCatalogReq is null", 0);
	}

	@Override
	protected int onError() {
		return 0;
	}

}
