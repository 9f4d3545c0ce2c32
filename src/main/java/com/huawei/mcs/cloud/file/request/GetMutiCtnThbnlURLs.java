/*
 * Requests content thumbnail URLs in batch from the /richlifeApp/devapp/IContent path. A caller
 * fills the public input field, getRequestBody turns it into the XML body with input.pack(), and
 * onSuccess parses the response text in mcsResponse into the public output field. The input must
 * be set before the body is built.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getmutithbnl.GetMutiThbnlURLInput;
import com.huawei.mcs.cloud.file.data.getmutithbnl.GetMutiThbnlURLOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 批量获取内容缩略图URL。
 * 
 */
public class GetMutiCtnThbnlURLs extends FileRequest {
	private String TAG = GetMutiCtnThbnlURLs.class.getSimpleName();
	public GetMutiThbnlURLInput input;
	public GetMutiThbnlURLOutput output;

	public GetMutiCtnThbnlURLs(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			output = new XmlParser().parseXmlString(GetMutiThbnlURLOutput.class, this.mcsResponse);
			Logger.d(TAG, "parse(), getMutiThbnlURLOutput = " + output);
		} catch (Exception e) {
			// A parse failure is reported only through result.mcsError and mcsDesc. Output keeps
			// whatever it held before, and the method still returns 0.
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e.toString());
		}
		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {

		// A missing input is thrown as McsException with IllegalInputParam; @SneakyThrows lets it
		// leave this method although the signature declares no exception.
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "GetMutiCtnThbnlURLs pack() getMutiThbnlURLInput is null.", 0);
		}

		return input.pack();
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/IContent";
	}

	@Override
	protected int onError() {
		return 0;
	}
}
