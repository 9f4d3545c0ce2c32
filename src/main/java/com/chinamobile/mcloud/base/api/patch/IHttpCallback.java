package com.chinamobile.mcloud.base.api.patch;

import com.chinamobile.mcloud.base.okhttp3.Response;

/** What IHttpClient reports about a request. */
public interface IHttpCallback {
    void onStart(IHttpRequest request);

    /** Throwing here turns the response into onError. */
    void onResponseCode(IHttpRequest request, Response response);

    void onResult(IHttpRequest request, Response response);

    void onError(IHttpRequest request, Throwable exception);

    /** Progress of an upload or download: bytes done of totalSize. */
    void onProcess(IHttpRequest request, long totalSize, long length);

    void onFinish(IHttpRequest request);

    void onPause(IHttpRequest request);

    void onCancel(IHttpRequest request);
}
