/*
 * Gives every IHttpCallback event an empty default, so a subclass overrides only the events it
 * needs. The one check is the status test in onResponseCode.
 */
package com.chinamobile.mcloud.base.api.patch;

import com.chinamobile.mcloud.base.api.patch.exception.UnsupportedHttpCodeException;
import com.chinamobile.mcloud.base.okhttp3.Response;

/**
 * An IHttpCallback that does nothing, except refusing an HTTP status other than 200 and 206 in
 * onResponseCode, which the client then reports through onError.
 */
public abstract class SimpleHttpCallback implements IHttpCallback {
    @Override
    public void onStart(IHttpRequest request) {
    }

    @Override
    public void onResponseCode(IHttpRequest request, Response response) {
        // A subclass that overrides onResponseCode without calling super loses this check.
        int code = response.code();
        // Only 200 and 206 (partial content) pass, so a ranged reply is accepted too. A 304 or
        // 404, for example, throws UnsupportedHttpCodeException carrying that code.
        if (code != 200 && code != 206) {
            throw new UnsupportedHttpCodeException(code);
        }
    }

    @Override
    public void onResult(IHttpRequest request, Response response) {
    }

    @Override
    public void onError(IHttpRequest request, Throwable exception) {
    }

    @Override
    public void onProcess(IHttpRequest request, long totalSize, long length) {
    }

    @Override
    public void onFinish(IHttpRequest request) {
    }

    @Override
    public void onPause(IHttpRequest request) {
    }

    @Override
    public void onCancel(IHttpRequest request) {
    }
}
