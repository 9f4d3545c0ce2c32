/*
 * Wraps an okhttp3.Response and exposes its status, a lazily wrapped body and a builder for a
 * changed copy.
 */
package com.chinamobile.mcloud.base.okhttp3;

/**
 * The SDK's repackaged OkHttp Response; it hands on to a served okhttp3.Response.
 */
public final class Response {
    /**
     * Package-private so OkHttpClient's interceptor adapter can hand the unwrapped response back
     * to OkHttp.
     */
    final okhttp3.Response real;
    private ResponseBody body;

    Response(okhttp3.Response real) {
        this.real = real;
    }

    public int code() {
        return real.code();
    }

    /**
     * Wraps OkHttp's body on the first call and returns that same wrapper afterwards.
     * Synchronization keeps two threads from making two wrappers. The result is null when OkHttp
     * has no body.
     */
    public synchronized ResponseBody body() {
        if (body == null && real.body() != null) {
            body = ResponseBody.of(real.body());
        }
        return body;
    }

    public Builder newBuilder() {
        return new Builder(real.newBuilder());
    }

    @Override
    public String toString() {
        return real.toString();
    }

    public static class Builder {
        private final okhttp3.Response.Builder real;

        Builder(okhttp3.Response.Builder real) {
            this.real = real;
        }

        public Builder body(ResponseBody body) {
            // A null body clears it. Otherwise the SDK body is turned into an OkHttp body that
            // reads from its byteStream.
            real.body(body == null ? null : body.toOkHttp());
            return this;
        }

        public Response build() {
            return new Response(real.build());
        }
    }
}
