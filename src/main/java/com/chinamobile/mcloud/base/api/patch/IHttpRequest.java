package com.chinamobile.mcloud.base.api.patch;

/** A request sent through IHttpClient, known to the callbacks by its ID. */
public interface IHttpRequest {
    int getRequestID();

    boolean isCanceled();
}
