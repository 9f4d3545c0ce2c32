/*
 * Retrieves information for a whole catalog over /richlifeApp/devapp/ICatalog, the same path used
 * by the virtual-directory and move requests. Data flows from the public input, packed into the
 * body, to the server, and back through mcsResponse into the public output via XmlParser. A null
 * input stops the request at body construction.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getwholecatalog.GetWholeCatalogInput;
import com.huawei.mcs.cloud.file.data.getwholecatalog.GetWholeCatalogOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 获取整个目录的信息。
 * 
 */
public class GetWholeCatalog extends FileRequest {
	private String TAG = GetWholeCatalog.class.getSimpleName();
	public GetWholeCatalogInput input;
	public GetWholeCatalogOutput output;

	public GetWholeCatalog(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			output = new XmlParser().parseXmlString(GetWholeCatalogOutput.class, this.mcsResponse);
			Logger.d(TAG, "parse(), getMutiThbnlURLOutput = " + output);
		} catch (Exception e) {
			// If the response cannot be parsed into GetWholeCatalogOutput, output is not assigned,
			// so a newly created request still has null output while result carries
			// IllegalOutputParam.
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e.toString());
		}
		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {

		// The check runs before pack(), so pack() is never invoked on null; the McsException
		// escapes undeclared through @SneakyThrows.
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "GetWholeCatalog pack() input is null.", 0);
		}
		return input.pack();
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/ICatalog";
	}

	@Override
	protected int onError() {
		return 0;
	}
}
