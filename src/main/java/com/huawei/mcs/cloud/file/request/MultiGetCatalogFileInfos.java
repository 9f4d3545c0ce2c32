/*
 * Fetches basic information for several catalogs or files in one call. It posts to
 * /richlifeApp/devapp/saes_nd.ICatalog rather than the plain ICatalog path that the other catalog
 * requests use. The caller sets input to a MultiGetCatalogInfosReq, getRequestBody packs it, and
 * onSuccess turns mcsResponse into a MultiGetCatalogInfosOutput stored in output.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.multiGetCatalogFileInfos.MultiGetCatalogInfosOutput;
import com.huawei.mcs.cloud.file.data.multiGetCatalogFileInfos.MultiGetCatalogInfosReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

/**
 * 批量获取目录或者文件基本信息
 * 
 */
public class MultiGetCatalogFileInfos extends FileRequest {
	private String TAG = MultiGetCatalogFileInfos.class.getSimpleName();
	public MultiGetCatalogInfosReq input;
	public MultiGetCatalogInfosOutput output;

	public MultiGetCatalogFileInfos(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		try {
			// XmlParser receives the target class and the raw response text, and any mapping error
			// surfaces as an exception caught below.
			output = new XmlParser().parseXmlString(MultiGetCatalogInfosOutput.class, this.mcsResponse);

			Logger.d(TAG, "MultiGetCatalogFileInfos parse() output "
					+ output);
		} catch (Exception e) {
			// The return value stays 0 even here, so callers must check result.mcsError rather
			// than the return code to detect a bad reply.
			result.mcsError = McsError.IllegalOutputParam;
			result.mcsDesc = "Parsing xml to MultiGetCatalogInfosRes failed";
			Logger.e(TAG, "parse(), exception = " + e);
		}

		return 0;
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {

		// A null request object aborts body construction with IllegalInputParam, thrown undeclared
		// via @SneakyThrows.
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam, "multiGetCatalogInfosReq is null", 0);
		}
		return input.pack();
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/saes_nd.ICatalog";
	}

	@Override
	protected int onError() {
		return 0;
	}
}
