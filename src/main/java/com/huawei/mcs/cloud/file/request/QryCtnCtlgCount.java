/*
 * Counts the contents and subcatalogs of a catalog through /richlifeApp/devapp/ICatalog. The body
 * is an XML declaration followed by input.pack(). The reply in mcsResponse is parsed into a
 * QryCtnCtlgCountOutput held in output, and input has to be assigned before the body is requested.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.qryctnctlgcount.QryCtnCtlgCountInput;
import com.huawei.mcs.cloud.file.data.qryctnctlgcount.QryCtnCtlgCountOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 查询目录下的内容和目录数量。
 * 
 */
public class QryCtnCtlgCount extends FileRequest {
	private String TAG = QryCtnCtlgCount.class.getSimpleName();
	public QryCtnCtlgCountInput input;
	public QryCtnCtlgCountOutput output;

	public QryCtnCtlgCount(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			output = new XmlParser().parseXmlString(QryCtnCtlgCountOutput.class, this.mcsResponse);
			Logger.d(TAG, "parse(), qryCtnCtlgCountOutput = " + output);
		} catch (Exception e) {
			// On a parse exception output keeps its prior value and result carries
			// IllegalOutputParam; 0 is returned regardless.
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
			throw new McsException(McsError.IllegalInputParam, "QryCtnCtlgCount pack() qryCtnCtlgCountInput is null.", 0);
		}
		// The declaration goes in first and the packed input follows with no separator; for
		// example, if pack() yields <a/>, the body is the declaration string immediately followed
		// by <a/>.
		StringBuffer packedData = new StringBuffer();
		packedData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		packedData.append(input.pack());
		// The complete body, declaration included, is logged at debug level before it is returned.
		Logger.d(TAG, "input.pack, packedData = " + packedData.toString());
		return packedData.toString();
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
