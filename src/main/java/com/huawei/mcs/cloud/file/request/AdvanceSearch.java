/*
 * Builds and parses one advanced search call: the caller fills the public input, and these
 * overrides supply the ISearch path and an XML body built from it. onSuccess turns the XML reply
 * in mcsResponse into output. A missing input surfaces as an McsException from the body builder,
 * while a reply that fails to parse is recorded in result instead of being thrown.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.advancesearch.AdvanceSearchOutput;
import com.huawei.mcs.cloud.file.data.advancesearch.AdvanceSearchReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class AdvanceSearch extends FileRequest {
	private static final String TAG = "AdvanceSearch";
	public AdvanceSearchReq input;
	public AdvanceSearchOutput output;

	public AdvanceSearch(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// If parsing throws, output is never assigned (so it stays null on a fresh request) and
		// the error goes into result; both paths return 0.
		try {
			XmlParser parser = new XmlParser();
			output = parser.parseXmlString(AdvanceSearchOutput.class,
					mcsResponse);
			Logger.d(TAG, "parse(), advanceSearchOutput = " + output);
		} catch (Exception e) {
			this.result.mcsError = McsError.IllegalOutputParam;
			this.result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/ISearch";
	}

	@Override
	protected String getRequestBody() {
		// Must run before input.pack() so that a null input becomes an IllegalInputParam
		// McsException rather than a NullPointerException.
		checkInput();
		StringBuffer packedData = new StringBuffer();
		packedData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// The packed request is wrapped in an advanceSearch root element; for example, pack()
		// returning <a/> gives the XML declaration followed by
		// <advanceSearch><a/></advanceSearch>.
		packedData.append("<advanceSearch>");
		packedData.append(input.pack());
		packedData.append("</advanceSearch>");
		Logger.d(TAG, "input.pack, packedData = " + packedData.toString());
		return packedData.toString();
	}

	@SneakyThrows
	private void checkInput() {
		if (null == input) {
			throw new McsException(McsError.IllegalInputParam,
					"AdvanceSearch pack() advanceSearchReq is null.", 0);
		}
	}

	@Override
	protected int onError() {
		return 0;
	}
}
