/*
 * Downloads a file straight to a local path through the transfer HTTP client instead of making an
 * XML service call. getHttpClient configures that client and hands it this request and its input.
 * createHttpRequest turns input into a DownloadRequest carrying the URL, target file, optional
 * resume range, network type, source version, gzip and socket-buffer settings. parseHttpReqHead
 * then records the written file name in output. input must be set before these methods run, since
 * each of them reads it.
 */
package com.huawei.mcs.cloud.trans.request;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.chinamobile.mcloud.base.api.patch.IHttpRequest;
import com.chinamobile.mcloud.base.api.patch.Request;
import com.chinamobile.mcloud.base.api.patch.request.DownloadRequest;
import com.huawei.mcs.base.McsClient;
import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.config.GzipConfigUtil;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.trans.data.pcdownloadfile.PcDownloadFileInput;
import com.huawei.mcs.cloud.trans.data.pcdownloadfile.PcDownloadFileOutput;
import com.huawei.mcs.cloud.trans.util.NetworkUtil;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class PcDownloadFile extends McsRequest {
	public PcDownloadFileInput input;
	public PcDownloadFileOutput output;
	private String mDownUrl;

	public PcDownloadFile(Object keyObj, McsCallback callback) {
		super(keyObj, callback);
	}

	/**
	 * 解析httpclient请求返回参数
	 * 
	 * @param httpRequest
	 *            httpclient框架下载请求
	 */
	@Override
	protected int parseHttpReqHead(IHttpRequest httpRequest) {
		// Only a DownloadRequest carries a file name; for any other request type, output is left
		// as it was and 0 is returned.
		if (httpRequest instanceof DownloadRequest) {
			DownloadRequest downloadRequest = (DownloadRequest) httpRequest;
			output = new PcDownloadFileOutput();
			output.localFilePath = downloadRequest.getFileName();
		}
		return 0;
	}

	@Override
	@SneakyThrows
	protected HttpClient getHttpClient() {
		mHttpClient = McsClient.getTransHttpClient();
		// Sets type 2, where PcUploadFile sets 1, and binds this request and its input to the
		// client that is returned.
		mHttpClient.setType(2);
		mHttpClient.setMcsRequest(this);
		mHttpClient.setPcDownloadFileInput(input);
		if (null == mHttpClient) {
			throw new McsException(McsError.McsError, "httpClient is null", 0);
		}
		return mHttpClient;
	}

	@Override
	protected Request createHttpRequest() {
		DownloadRequest request = new DownloadRequest();
		request.setUsingTempDir(false);
		// Special characters in input.url are replaced through CommonUtil before the URL is set.
		String url=CommonUtil.replaceSpecialStrs(input.url);
		request.setRequestUrl(url);
		request.setFileName(input.localFilePath);
		// A non-empty range turns on breakpoint resume: the Range header is sent exactly as given
		// and writing starts at localFileOffset. A null or empty range downloads from the start
		// with resume off.
		if (!StringUtil.isNullOrEmpty(input.range)) {// 表示支持断点下载
			request.addRequestProperty("Range", input.range);
			request.setStartPosition(input.localFileOffset);
			request.setSupportBreakpoint(true);
		} else {
			request.setSupportBreakpoint(false);
		}
		// 获取当前的网络状态
		int netType = NetworkUtil.getNetType(McsRuntime.getContext());
		// A network type of 0 sends no x-NetType header; any other value is sent as its decimal
		// string.
		if (netType != 0) {
			request.addRequestProperty("x-NetType", String.valueOf(netType));
		}
		String releaseVersion=McsConfig.get("mcs_application_release");
		// The source header falls back to "000" when the mcs_application_release config is null or
		// empty.
		request.addRequestProperty("x-MM-Source",
				StringUtil.isNullOrEmpty(releaseVersion)?"000"	: releaseVersion);
		// 添加是否需要做GZip的开关
		if (GzipConfigUtil.checkCompress(input.localFilePath)) {
			if (McsConfig.getObjectConvert("hiCloud_GZip_Download", true)) {
				request.setWriteWithGzip(true);
			} else {
				request.setWriteWithGzip(false);
			}
		} else{
			request.setWriteWithGzip(false);
		}
        String bufferStr = McsConfig.get("Mcs_Request_SocketBuffer");
        // Mcs_Request_SocketBuffer must hold a decimal integer; a null or non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        request.setSocketBufferSize(Integer.valueOf(bufferStr));
		return request;
	}

	@Override
	protected int onError() {
		return 0;
	}

	@Override
	protected int onSuccess() {
		return 0;
	}

	public void setRequestUrl(String downUrl) {
		mDownUrl = downUrl;
	}

	@Override
	protected String getRequestUrl() {
		return mRequestURL;
	}

	public void setLocalPath(String localPath) {
		// mLocalPath is inherited from McsRequest; this setter only stores the path.
		mLocalPath = localPath;
	}
	@Override
	@SneakyThrows
	protected String getRequestBody() {
		// A null input raises IllegalInputParam through @SneakyThrows; otherwise the packed input
		// is the body.
		if (input == null) {
			throw new McsException(McsError.IllegalInputParam,
					"pcDownloadFileInput is null", 0);
		} else {
			return input.pack();
		}
	}


}
