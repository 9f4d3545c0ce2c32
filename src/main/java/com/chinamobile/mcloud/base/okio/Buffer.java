/*
 * Wraps okio.Buffer so SDK bodies can fill bytes without naming okio types.
 */
package com.chinamobile.mcloud.base.okio;

/**
 * The SDK's repackaged okio Buffer; it hands on to the served okio.Buffer.
 */
public final class Buffer {
    /**
     * Package-private so BufferedSink and Source can pass the unwrapped buffer to okio.
     */
    final okio.Buffer real;

    public Buffer() {
        this(new okio.Buffer());
    }

    Buffer(okio.Buffer real) {
        this.real = real;
    }

    public Buffer write(byte[] source) {
        // Appends every byte of source and returns this buffer for chaining.
        real.write(source);
        return this;
    }

    public long size() {
        return real.size();
    }
}
