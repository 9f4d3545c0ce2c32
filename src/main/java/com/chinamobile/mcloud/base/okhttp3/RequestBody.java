package com.chinamobile.mcloud.base.okhttp3;

import com.chinamobile.mcloud.base.okio.BufferedSink;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * The SDK's repackaged OkHttp RequestBody. Subclasses write through the repackaged sink; the served
 * OkHttp sends what they write.
 */
public abstract class RequestBody {
    public abstract MediaType contentType();

    /** -1 when unknown. */
    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(BufferedSink sink) throws IOException;

    /** A body holding the string in UTF-8. */
    public static RequestBody create(final MediaType contentType, String content) {
        return create(contentType, content.getBytes(Charset.forName("UTF-8")));
    }

    /** A body holding the bytes as they are. */
    public static RequestBody create(final MediaType contentType, final byte[] bytes) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                com.chinamobile.mcloud.base.okio.Buffer buffer = new com.chinamobile.mcloud.base.okio.Buffer();
                buffer.write(bytes);
                sink.write(buffer, bytes.length);
            }
        };
    }

    okhttp3.RequestBody toOkHttp() {
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                MediaType type = RequestBody.this.contentType();
                return type == null ? null : type.real;
            }

            @Override
            public long contentLength() throws IOException {
                return RequestBody.this.contentLength();
            }

            @Override
            public void writeTo(okio.BufferedSink sink) throws IOException {
                RequestBody.this.writeTo(new BufferedSink(sink));
            }
        };
    }
}
