/*
 * Fetches virtual directory information through the /richlifeApp/devapp/ICatalog path. The public
 * input is serialized with pack() into the request body and is rejected early when null. XmlParser
 * parses the reply in mcsResponse into output, so output is meaningful only after onSuccess has
 * run and result.mcsError shows no failure.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getvirdirinfo.GetVirDirInput;
import com.huawei.mcs.cloud.file.data.getvirdirinfo.GetVirDirOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 获取虚拟目录信息。
 * 
 */
public class GetVirDirInfo extends FileRequest {
	private String TAG = GetVirDirInfo.class.getSimpleName();
	public GetVirDirInput input;
	public GetVirDirOutput output;

	public GetVirDirInfo(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			output = new XmlParser().parseXmlString(GetVirDirOutput.class, this.mcsResponse);
			Logger.d(TAG, "parse(), GetVirDirOutput = " + output);
		} catch (Exception e) {
			// Failure is signalled through result rather than by a thrown exception, so onSuccess
			// returns 0 whether or not parsing worked.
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
			throw new McsException(McsError.IllegalInputParam, "GetVirDirInfo pack() mgtVirDirInput is null.", 0);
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
