/*
 * Base class for auth requests whose success and error hooks do nothing and return 0, and whose
 * HTTP client is chosen per call from the use_https_auth config flag.
 */
package com.huawei.mcs.auth;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.huawei.mcs.base.McsClient;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsCallback;

/**
 * Base class for auth component requests.
 */
public abstract class AuthRequest extends BaseAuthRequest {
	public AuthRequest(Object input, McsCallback callback) {
		super(input, callback);		
	}

	@Override
	protected int onSuccess() {
		return 0;
	}

	@Override
	protected int onError() {
		return 0;
	}

	@Override
	protected HttpClient getHttpClient() {
		HttpClient httpClient;
		// The null check runs first so that an unset flag falls back to the plain client; a set
		// value must be a Boolean or the cast throws.
		if(McsConfig.getObject("use_https_auth")!=null && (Boolean)McsConfig.getObject("use_https_auth")) {
			httpClient = McsClient.getAasHttpsClient();
		} else {
			httpClient = McsClient.getAasClient();
		}
		return httpClient;
	}
}
