/*
 * Wraps okhttp3.MediaType. parse is the only way to make one, which keeps the wrapped value
 * non-null.
 */
package com.chinamobile.mcloud.base.okhttp3;

/**
 * The SDK's repackaged OkHttp MediaType; it hands on to the served okhttp3.MediaType.
 */
public final class MediaType {
    /**
     * Package-private so RequestBody and ResponseBody can hand the unwrapped type to OkHttp.
     */
    final okhttp3.MediaType real;

    private MediaType(okhttp3.MediaType real) {
        this.real = real;
    }

    /** Null when the string is not a media type. */
    public static MediaType parse(String string) {
        // A null string gives null without calling OkHttp, and OkHttp's parse returns null for a
        // malformed value such as "text" without a slash.
        okhttp3.MediaType real = string == null ? null : okhttp3.MediaType.parse(string);
        return real == null ? null : new MediaType(real);
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
