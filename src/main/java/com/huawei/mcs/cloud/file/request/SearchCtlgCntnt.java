/*
 * Searches for files or folders by posting to /richlifeApp/devapp/saes_nd.ISearch. The body is an
 * XML declaration followed by the packed SearchCtlgCntntReq from input. The server reply is parsed
 * into a SearchCtlgCntntRes held in output, and input must be set before the body is built.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.searchctlgcntnt.SearchCtlgCntntReq;
import com.huawei.mcs.cloud.file.data.searchctlgcntnt.SearchCtlgCntntRes;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 搜索文件或者文件夹
 * 
 */
public class SearchCtlgCntnt extends FileRequest {
	private String TAG = SearchCtlgCntnt.class.getSimpleName();
	public SearchCtlgCntntReq input;
	public SearchCtlgCntntRes output;

	public SearchCtlgCntnt(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			output = new XmlParser().parseXmlString(SearchCtlgCntntRes.class, this.mcsResponse);
			Logger.d(TAG, "parse(), searchCtlgCntntRes = " + output);
		} catch (Exception e) {
			// When the reply cannot be mapped to SearchCtlgCntntRes, output stays unassigned and
			// only result records the failure.
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}

		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {

		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "SearchCtlgCntntReq is null", 0);
		}
		// The declaration and the packed request are joined with no separator. Unlike
		// QryCtnCtlgCount, this request does not log the finished body.
		StringBuffer packData = new StringBuffer();
		packData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		packData.append(input.pack());
		return packData.toString();
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/saes_nd.ISearch";
	}

	@Override
	protected int onError() {
		return 0;
	}
}
