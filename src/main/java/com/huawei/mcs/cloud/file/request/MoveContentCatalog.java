/*
 * Moves files and folders by sending input.pack() to /richlifeApp/devapp/ICatalog and parsing the
 * reply into MoveContentCatalogOutput. The public input and output fields are the only
 * request-specific state. Input is read when the body is built, and output is written once the
 * response arrives in onSuccess.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.moveContentCatalog.MoveContentCatalogInput;
import com.huawei.mcs.cloud.file.data.moveContentCatalog.MoveContentCatalogOutput;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 内容管理（移动文件、文件夹）
 * 
 */
public class MoveContentCatalog extends FileRequest {
	private String TAG = MoveContentCatalog.class.getSimpleName();
	public MoveContentCatalogInput input;
	public MoveContentCatalogOutput output;

	public MoveContentCatalog(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			output = new XmlParser().parseXmlString(MoveContentCatalogOutput.class, this.mcsResponse);
			// Only the fact of success is logged, at info level; the parsed content is not
			// printed.
			Logger.i(TAG, "parse() success");
		} catch (Exception e) {
			// The description names MoveContentCatalogRes, while the exception itself goes only to
			// the log and output stays unassigned.
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "Parsing xml to MoveContentCatalogRes failed";
			Logger.e(TAG, "parse(), exception = " + e);
		}

		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {

		// Without input there is nothing to pack, so the request fails with IllegalInputParam
		// before any body exists.
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "MoveContentCatalog pack() input is null.", 0);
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
