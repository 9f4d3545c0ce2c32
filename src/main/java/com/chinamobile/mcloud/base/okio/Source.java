/*
 * Wraps an okio.Source so bytes can be read into an SDK Buffer.
 */
package com.chinamobile.mcloud.base.okio;

import java.io.IOException;

/**
 * The SDK's repackaged okio Source; it hands on to a served okio.Source.
 */
public final class Source {
    private final okio.Source real;

    Source(okio.Source real) {
        this.real = real;
    }

    /** Reads up to byteCount bytes into sink; -1 at the end of the stream. */
    public long read(Buffer sink, long byteCount) throws IOException {
        // Appends into sink's okio buffer. The count returned may be fewer than byteCount.
        return real.read(sink.real, byteCount);
    }

    public void close() throws IOException {
        // Closes the underlying okio source and, through it, the stream it reads.
        real.close();
    }
}
