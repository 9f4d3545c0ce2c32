/*
 * Base for review-service requests: it chooses the OSE HTTP client from configuration and fixes
 * the request path, leaving the rest to subclasses and OseRequest.
 */
package com.huawei.mcs.cloud.review;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.huawei.mcs.base.McsClient;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.OseRequest;

public abstract class ReviewRequest extends OseRequest {

	public ReviewRequest(Object input, McsCallback mcsCallback) {
		super(input, mcsCallback);
	}


	@Override
	protected HttpClient getHttpClient() {
	    // HTTPS is used only when the use_https_hicloud_trans setting is present and its Boolean
	    // value is true; a missing setting selects the plain client.
	    if(McsConfig.getObject("use_https_hicloud_trans")!=null && (Boolean)McsConfig.getObject("use_https_hicloud_trans"))
        return McsClient.getOseHttpsClient();
	    else
        return McsClient.getOseClient();
	}

	@Override
	protected String getRequestUrl() {
		return "/richlifeApp/devapp/saes_review.IReview";
	}

}
