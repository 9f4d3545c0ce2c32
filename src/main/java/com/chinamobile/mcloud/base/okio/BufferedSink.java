/*
 * Wraps an okio.BufferedSink. Writing moves bytes from an SDK Buffer into it.
 */
package com.chinamobile.mcloud.base.okio;

import java.io.IOException;

/**
 * The SDK's repackaged okio BufferedSink; it hands on to a served okio.BufferedSink.
 */
public final class BufferedSink {
    private final okio.BufferedSink real;

    public BufferedSink(okio.BufferedSink real) {
        this.real = real;
    }

    /** Moves byteCount bytes from source into this sink. */
    public void write(Buffer source, long byteCount) throws IOException {
        // Afterwards source holds byteCount fewer bytes. okio throws an exception when byteCount
        // exceeds source.size().
        real.write(source.real, byteCount);
    }
}
