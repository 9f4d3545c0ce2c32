/*
 * Manages a virtual directory via /richlifeApp/devapp/ICatalog. Unlike its sibling requests, it
 * decodes the response with the dedicated MgtVirDirOutputParser rather than the generic XmlParser,
 * while the body still comes straight from input.pack(). The public input must be set before
 * sending, and output holds the parsed reply.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.mgtvirdirinfo.MgtVirDirInput;
import com.huawei.mcs.cloud.file.data.mgtvirdirinfo.MgtVirDirOutput;
import com.huawei.mcs.cloud.parser.MgtVirDirOutputParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 管理虚拟目录
 * 
 */
public class MgtVirDirInfo extends FileRequest {
	private String TAG = MgtVirDirInfo.class.getSimpleName();
	public MgtVirDirInput input;
	public MgtVirDirOutput output;

	public MgtVirDirInfo(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			// The parser takes only the response string: it fixes the result type itself, so no
			// class argument is passed as with XmlParser.
			output = new MgtVirDirOutputParser().parseXmlString(this.mcsResponse);
			Logger.d(TAG, "parse(), mgtVirDirOutput = " + output);
		} catch (Exception e) {
			// Any exception the parser throws is caught here and becomes IllegalOutputParam, and
			// the method returns 0 either way.
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e.toString());
		}
		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "MgtVirDirInfo pack() mgtVirDirInput is null.", 0);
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
