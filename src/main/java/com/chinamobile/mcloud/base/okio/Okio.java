/*
 * Static entry point whose source method turns an InputStream into an SDK Source. The private
 * constructor keeps it from being instantiated.
 */
package com.chinamobile.mcloud.base.okio;

import java.io.InputStream;

/**
 * The SDK's repackaged okio entry point; it hands on to the served okio.Okio.
 */
public final class Okio {
    private Okio() {
    }

    public static Source source(InputStream in) {
        return new Source(okio.Okio.source(in));
    }
}
