/*
 * Wraps a response body so every read reports progress for a resumed download. The total is the
 * body length plus the bytes already on disk, and current is the bytes read plus the same offset;
 * type and length come from the wrapped body.
 */
package com.huawei.mcs.base.request;

import com.chinamobile.mcloud.base.api.patch.IHttpCallback;
import com.chinamobile.mcloud.base.api.patch.Request;
import com.chinamobile.mcloud.base.okhttp3.MediaType;
import com.chinamobile.mcloud.base.okhttp3.ResponseBody;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A downloaded body that reports its progress as it is read, counting from the part of the file
 * already on disk (offset).
 */
public class DownloadProgressResponseBody extends ResponseBody {
    private final Request request;
    private final ResponseBody body;
    private final long offset;
    private final IHttpCallback callback;
    private InputStream stream;

    public DownloadProgressResponseBody(Request request, ResponseBody body, long offset, IHttpCallback callback) {
        this.request = request;
        this.body = body;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public synchronized InputStream byteStream() {
        // Built once and kept under the lock, so all callers share one stream and one byte count.
        if (stream == null) {
            stream = new FilterInputStream(body.byteStream()) {
                private long read;

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int n = super.read(b, off, len);
                    // Skips -1 at end of stream and empty reads, so the callback hears only real
                    // progress. Example: offset 1000 with a 4000-byte body gives, after 512 bytes,
                    // a total of 5000 and a current value of 1512.
                    if (n > 0) {
                        read += n;
                        if (callback != null) {
                            callback.onProcess(request, contentLength() + offset, read + offset);
                        }
                    }
                    return n;
                }
            };
        }
        return stream;
    }
}
