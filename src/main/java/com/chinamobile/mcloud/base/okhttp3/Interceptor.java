/*
 * An SDK interceptor receives a Chain that wraps OkHttp's chain. request wraps the current OkHttp
 * request, and proceed unwraps the SDK request and wraps OkHttp's response.
 */
package com.chinamobile.mcloud.base.okhttp3;

/**
 * The SDK's repackaged OkHttp Interceptor. Its chain hands on to the served OkHttp chain; an I/O
 * failure of the call passes through unchanged.
 */
public interface Interceptor {
    Response intercept(Chain chain) throws java.io.IOException;

    final class Chain {
        private final okhttp3.Interceptor.Chain real;

        Chain(okhttp3.Interceptor.Chain real) {
            this.real = real;
        }

        public Request request() {
            // Each call makes a new wrapper around the same OkHttp request.
            return new Request(real.request());
        }

        public Response proceed(Request request) throws java.io.IOException {
            // toOkHttp is used, so a Request subclass that builds its own OkHttp request does so
            // here.
            return new Response(real.proceed(request.toOkHttp()));
        }
    }
}
