/*
 * The two outcomes of Call.enqueue, given in the SDK's Call and Response types instead of
 * OkHttp's.
 */
package com.chinamobile.mcloud.base.okhttp3;

import java.io.IOException;

/**
 * The SDK's repackaged OkHttp Callback for an enqueued call.
 */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
