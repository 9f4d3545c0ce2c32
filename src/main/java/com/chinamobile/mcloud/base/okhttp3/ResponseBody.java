/*
 * The SDK's body type: subclasses give type, length and stream, and bytes and close build on
 * byteStream. of wraps an OkHttp body in this type, and toOkHttp turns any of these bodies back
 * into an OkHttp one. The two together let an interceptor swap in a body whose stream wraps
 * another.
 */
package com.chinamobile.mcloud.base.okhttp3;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK's repackaged OkHttp ResponseBody: a stream of bytes with its type and length. A body of
 * a served response hands on to it; a subclass may wrap another body's stream.
 */
public abstract class ResponseBody implements Closeable {
    public abstract MediaType contentType();

    /** -1 when unknown. */
    public abstract long contentLength();

    public abstract InputStream byteStream();

    /**
     * Reads to the end of the stream in 4096-byte chunks and closes the stream even when a read
     * fails. Memory use grows with the whole body.
     */
    public final byte[] bytes() throws IOException {
        InputStream in = byteStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    @Override
    public void close() {
        try {
            // Closing the stream ends the body. An IOException here is dropped because nothing
            // more will be read.
            byteStream().close();
        } catch (IOException ignored) {
            // nothing left to read
        }
    }

    /**
     * Each method asks the OkHttp body when called. The type is rebuilt by reparsing OkHttp's
     * string form through MediaType.parse.
     */
    static ResponseBody of(final okhttp3.ResponseBody real) {
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                okhttp3.MediaType type = real.contentType();
                return type == null ? null : MediaType.parse(type.toString());
            }

            @Override
            public long contentLength() {
                return real.contentLength();
            }

            @Override
            public InputStream byteStream() {
                return real.byteStream();
            }

            @Override
            public String toString() {
                return real.toString();
            }
        };
    }

    /**
     * Builds an OkHttp body over this body's stream, so OkHttp reads through whatever wrapping a
     * subclass adds. A length of -1 passes as unknown.
     */
    okhttp3.ResponseBody toOkHttp() {
        MediaType type = contentType();
        return okhttp3.ResponseBody.create(type == null ? null : type.real, contentLength(),
                okio.Okio.buffer(okio.Okio.source(byteStream())));
    }
}
