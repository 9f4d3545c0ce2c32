/*
 * Describes one catalog copy call against the ICatalog endpoint: the caller sets input,
 * getRequestBody serialises it with pack(), and onSuccess parses the XML reply in mcsResponse into
 * output. A null input is reported by throwing, and a malformed reply by marking result with
 * IllegalOutputParam.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.copycontentcatalog.CopyContentCatalogInput;
import com.huawei.mcs.cloud.file.data.copycontentcatalog.CopyContentCatalogOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class CopyContentCatalog extends FileRequest {
	private static final String TAG = "CopyContentCatalog";
	public CopyContentCatalogInput input;
	public CopyContentCatalogOutput output;

	public CopyContentCatalog(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// When parsing throws, output is not assigned and result carries the error; 0 is returned
		// either way.
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(CopyContentCatalogOutput.class,
					mcsResponse);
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
		return "/richlifeApp/devapp/ICatalog";
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {
		// The body is exactly what pack() returns, with no XML declaration added here.
		if (null != input) {
			return input.pack();
		}
		throw new McsException(McsError.IllegalInputParam,
				"syncDirFileInfoReq is null", 0);
	}

	@Override
	protected int onError() {
		return 0;
	}

}
