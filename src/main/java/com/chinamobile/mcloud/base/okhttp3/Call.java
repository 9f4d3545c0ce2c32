/*
 * Wraps an okhttp3.Call so callers see only the SDK's Call, Callback and Response types. enqueue
 * adapts the callback: each OkHttp outcome is passed on with this wrapper as the call and the raw
 * response wrapped in a new Response. cancel and isCanceled go straight through.
 */
package com.chinamobile.mcloud.base.okhttp3;

import java.io.IOException;

/**
 * The SDK's repackaged OkHttp Call; it hands on to a served okhttp3.Call.
 */
public final class Call {
    private final okhttp3.Call real;

    /**
     * Package-private, so instances are made inside this package, as OkHttpClient.newCall does.
     */
    Call(okhttp3.Call real) {
        this.real = real;
    }

    public void enqueue(final Callback callback) {
        real.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Call.this is passed rather than OkHttp's call, so the callback receives the same
                // wrapper it was enqueued on.
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }

    public void cancel() {
        real.cancel();
    }

    public boolean isCanceled() {
        return real.isCanceled();
    }
}
