/*
 * Requests disk information from the IUser endpoint and parses the reply with
 * GetDiskInfoOutputParser. A static sub-channel string, set once through initChannel, is shared by
 * every instance; an instance sends it as the x-subchannel header only after withChannel(true).
 * requestChannel is a fire-and-forget helper that builds such a request for a phone-number input,
 * with a callback that ignores events. It sends nothing until initChannel has stored a non-empty
 * value.
 */
package com.huawei.mcs.cloud.file.request;

import android.text.TextUtils;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.getdiskinfo.GetDiskInfoInput;
import com.huawei.mcs.cloud.file.data.getdiskinfo.GetDiskInfoOutput;
import com.huawei.mcs.cloud.parser.GetDiskInfoOutputParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetDiskInfo extends FileRequest {
	/**
	 * Static, so initChannel affects every GetDiskInfo sent afterwards, including ones already
	 * constructed.
	 */
	private static String SUB_CHANNEL = "";
	private static final String TAG = "GetDiskInfo";
	public GetDiskInfoInput input;
	public GetDiskInfoOutput output;

	/**
	 * Defaults to false, so ordinary requests carry no sub-channel header unless withChannel(true)
	 * is called before sending.
	 */
	private boolean withChannel = false;

	public GetDiskInfo(Object tag, McsCallback callback) {
		super(tag, callback);
	}

	@Override
	protected int onSuccess() {
		// A parse exception leaves output unassigned and records IllegalOutputParam in result; 0
		// is returned either way.
		try {
			GetDiskInfoOutputParser parser = new GetDiskInfoOutputParser();
			output = parser.parseXmlString(mcsResponse);
			Logger.d(TAG, "parse(),  getDiskInfoOutput=" + output);
		} catch (Exception e) {
			this.result.mcsError = McsError.IllegalOutputParam;
			this.result.mcsDesc = "parse xml error";
			Logger.e(TAG, "parse(), exception = " + e);
		}
		return 0;
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/IUser";
	}

	@Override
	protected void setRequestHead() {
		// The base headers are set first, and the x-subchannel entry is then added to the same
		// mRequestHeadMap.
		super.setRequestHead();
		if (withChannel) {
			mRequestHeadMap.put("x-subchannel", SUB_CHANNEL);
		}
	}

	@Override
	@SneakyThrows
	protected String getRequestBody() {
		if (null != input) {
			return input.pack();
		}
		throw new McsException(McsError.IllegalInputParam,
				"GetDiskInfo pack() input is null.", 0);
	}

	@Override
	protected int onError() {
		return 0;
	}

	public static void initChannel(String subChannel) {
		GetDiskInfo.SUB_CHANNEL = subChannel;
	}

	public void withChannel(boolean withChannel) {
		this.withChannel = withChannel;
	}

	public static void requestChannel(String Msisdn) {
		// TextUtils.isEmpty is true for null or zero-length strings, so an empty number or an
		// uninitialised SUB_CHANNEL makes this a silent no-op.
		if (TextUtils.isEmpty(Msisdn) || TextUtils.isEmpty(SUB_CHANNEL)) {
			return;
		}
		try {
			// The callback returns 0 for every event, so the caller gets no result from this
			// request.
			GetDiskInfo request = new GetDiskInfo("", new McsCallback() {
				@Override
				public int mcsCallback(Object tag, McsRequest mcsRequest,
						McsEvent event, McsParam param) {
					return 0;
				}
			});
			// Turns on the header so this request carries SUB_CHANNEL as x-subchannel.
			request.withChannel(true);
			GetDiskInfoInput getDiskInfoInput = new GetDiskInfoInput();
			getDiskInfoInput.msisdn = Msisdn;
			request.input = getDiskInfoInput;
			request.send();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
