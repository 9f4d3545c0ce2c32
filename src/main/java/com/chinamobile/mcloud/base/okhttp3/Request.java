/*
 * Wraps okhttp3.Request. A built request holds OkHttp's object, and OkHttp gets it through
 * toOkHttp. A subclass made through the protected constructor holds null and must supply its own
 * request by overriding toOkHttp. The Builder forwards url, headers and a POST body to one OkHttp
 * builder.
 */
package com.chinamobile.mcloud.base.okhttp3;

/**
 * The SDK's repackaged OkHttp Request. A built request holds a served okhttp3.Request; a subclass
 * that keeps its own state (the SDK's patch Request) makes one in toOkHttp().
 */
public class Request {
    private final okhttp3.Request real;

    /**
     * Leaves real null, so a subclass using this constructor must override toOkHttp, or OkHttp is
     * handed null.
     */
    protected Request() {
        this(null);
    }

    Request(okhttp3.Request real) {
        this.real = real;
    }

    /** The request that the served OkHttp sends. */
    protected okhttp3.Request toOkHttp() {
        return real;
    }

    /** The served request that a built request holds. */
    protected static okhttp3.Request unwrap(Request request) {
        return request.real;
    }

    public static class Builder {
        /**
         * Each Builder owns one OkHttp builder, and every build makes a new Request from its
         * current settings.
         */
        private final okhttp3.Request.Builder real = new okhttp3.Request.Builder();

        public Builder url(String url) {
            // OkHttp's url throws IllegalArgumentException for a string that is not an http or
            // https URL.
            real.url(url);
            return this;
        }

        public Builder header(String name, String value) {
            real.header(name, value);
            return this;
        }

        public Builder post(RequestBody body) {
            // The SDK body is adapted to OkHttp once, here, through RequestBody.toOkHttp.
            real.post(body.toOkHttp());
            return this;
        }

        public Request build() {
            return new Request(real.build());
        }
    }
}
