/*
 * Requests the changes for a single day by sending input.pack() to /richlifeApp/devapp/IChange,
 * the path shared with the change-days and recent-change queries. The reply is parsed into a
 * QryOneDayChangeOutput and stored in output. onError is not overridden, so FileRequest's version
 * applies.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.change.QryOneDayChangeOutput;
import com.huawei.mcs.cloud.file.data.change.QryOneDayChangeReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 查询某一天的变动
 * 
 */
public class QryOneDayChange extends FileRequest {
	private String TAG = "QryOneDayChange";
	public QryOneDayChangeReq input;
	public QryOneDayChangeOutput output;

	public QryOneDayChange(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			output = new XmlParser().parseXmlString(QryOneDayChangeOutput.class, this.mcsResponse);
			Logger.d(TAG, "parse(), QryOneDayChange = " + output);
		} catch (Exception e) {
			// Parse errors are folded into result instead of propagating out of onSuccess.
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {

		// The caller must set input first; null raises IllegalInputParam before pack() could be
		// called.
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "QryOneDayChangeReq is null", 0);
		}

		return input.pack();
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/IChange";
	}

}
