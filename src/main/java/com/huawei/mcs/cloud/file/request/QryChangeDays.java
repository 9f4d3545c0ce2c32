/*
 * Queries which days have changes by posting input.pack() to /richlifeApp/devapp/IChange and
 * parsing the reply into QryChangeDaysOutput. It overrides only parsing, body and path. Because
 * onError is not overridden here, FileRequest's own onError applies to failed requests.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.change.QryChangeDaysOutput;
import com.huawei.mcs.cloud.file.data.change.QryChangeDaysReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 查询有变动的天数
 * 
 */
public class QryChangeDays extends FileRequest {
	/**
	 * The log tag is the fixed text "QryOneDayChange", so this request's log lines share a tag
	 * with the QryOneDayChange request.
	 */
	private String TAG = "QryOneDayChange";
	public QryChangeDaysReq input;
	public QryChangeDaysOutput output;

	public QryChangeDays(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			output = new XmlParser().parseXmlString(QryChangeDaysOutput.class, this.mcsResponse);
			Logger.d(TAG, "parse(), QryChangeDays = " + output);
		} catch (Exception e) {
			// A malformed reply leaves output unassigned and records IllegalOutputParam; 0 is
			// still returned.
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {

		// Body construction requires input, and null ends it with IllegalInputParam before pack()
		// is reached.
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "QryChangeDaysReq is null", 0);
		}

		return input.pack();
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/IChange";
	}

}
