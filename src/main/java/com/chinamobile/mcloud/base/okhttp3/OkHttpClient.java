/*
 * Wraps an okhttp3.OkHttpClient and its Builder so settings, interceptors and calls are expressed
 * in the SDK's types. newCall turns an SDK Request into OkHttp's through toOkHttp and wraps the
 * resulting call. The Builder forwards each setting to one OkHttp builder and wraps the built
 * client.
 */
package com.chinamobile.mcloud.base.okhttp3;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's repackaged OkHttpClient; it hands on to a served okhttp3.OkHttpClient.
 */
public final class OkHttpClient {
    private final okhttp3.OkHttpClient real;

    public OkHttpClient(okhttp3.OkHttpClient real) {
        this.real = real;
    }

    public Call newCall(Request request) {
        return new Call(real.newCall(request.toOkHttp()));
    }

    /**
     * Returns OkHttp's own Dispatcher unwrapped, so callers act on its queue and limits directly.
     */
    public okhttp3.Dispatcher dispatcher() {
        return real.dispatcher();
    }

    /**
     * OkHttp's newBuilder starts from a copy of this client's settings, so changes made through it
     * leave this client unchanged.
     */
    public Builder newBuilder() {
        return new Builder(real.newBuilder());
    }

    public static final class Builder {
        private final okhttp3.OkHttpClient.Builder real;

        public Builder() {
            // Starts from OkHttp's default settings.
            this(new okhttp3.OkHttpClient.Builder());
        }

        Builder(okhttp3.OkHttpClient.Builder real) {
            this.real = real;
        }

        /**
         * Each setter changes the one OkHttp builder this wrapper holds and returns this wrapper
         * for chaining.
         */
        public Builder connectTimeout(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            real.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            real.writeTimeout(timeout, unit);
            return this;
        }

        public Builder addNetworkInterceptor(final Interceptor interceptor) {
            // Adapts the SDK interceptor for OkHttp. OkHttp's chain is wrapped in
            // Interceptor.Chain, and the OkHttp response inside the returned SDK Response is
            // handed back.
            real.addNetworkInterceptor(new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
                    return interceptor.intercept(new Interceptor.Chain(chain)).real;
                }
            });
            return this;
        }

        public OkHttpClient build() {
            // Wraps the built OkHttp client. Later changes to this builder do not reach it.
            return new OkHttpClient(real.build());
        }
    }
}
