/*
 * Queries recent file changes via /richlifeApp/devapp/IChange. The caller assigns a
 * QryResentChangeReq to input, getRequestBody returns its packed form unchanged, and onSuccess
 * parses mcsResponse into a QryResentChangeOutput. With no onError override, the FileRequest
 * implementation decides what happens when the request fails.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.change.QryResentChangeOutput;
import com.huawei.mcs.cloud.file.data.change.QryResentChangeReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 查询最近的文件变动
 * 
 */
public class QryResentChange extends FileRequest {
	private String TAG = QryResentChange.class.getSimpleName();
	public QryResentChangeReq input;
	public QryResentChangeOutput output;

	public QryResentChange(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			// Output is assigned only if parsing completes, so after a failure it keeps its
			// earlier value, which is null on a new request.
			output = new XmlParser().parseXmlString(QryResentChangeOutput.class, this.mcsResponse);
			Logger.d(TAG, "parse(), QryResentChange = " + output);
		} catch (Exception e) {
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {

		// A null input raises IllegalInputParam through @SneakyThrows, so no body is produced.
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "QryResentChangeReq is null", 0);
		}
		return input.pack();
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/IChange";
	}

}
