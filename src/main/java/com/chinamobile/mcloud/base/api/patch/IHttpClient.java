package com.chinamobile.mcloud.base.api.patch;

import java.util.List;

/** Sends IHttpRequests and reports them to their IHttpCallback. */
public interface IHttpClient {
    void registerRequest(Class<?> requestClass, Class<?> handlerClass, RequestType type);

    void runRequest(IHttpRequest request, IHttpCallback callback);

    /** The ID of the sent request; 0 when it could not be sent. */
    int addRequest(IHttpRequest request, IHttpCallback callback);

    void resumeRequest(int requestID);

    void pauseRequest(int requestID);

    void cancelRequest(int requestID);

    void cancelAll();

    void setDefaultHeaders(List<NameValuePair> headers);
}
