package com.chinamobile.mcloud.base.api.patch;

import java.util.Locale;

/**
 * A proxy host: name, port and scheme. Names compare without regard to case.
 */
final class HttpHost {
    private final String hostName;
    private final int port;
    private final String schemeName;

    HttpHost(String hostName, int port, String scheme) {
        this.hostName = hostName;
        this.port = port;
        this.schemeName = scheme == null ? "http" : scheme.toLowerCase(Locale.US);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpHost)) {
            return false;
        }
        HttpHost that = (HttpHost) obj;
        return hostName.equalsIgnoreCase(that.hostName) && port == that.port && schemeName.equals(that.schemeName);
    }

    @Override
    public int hashCode() {
        int hash = LangUtils.HASH_SEED;
        hash = LangUtils.hashCode(hash, hostName.toLowerCase(Locale.US));
        hash = LangUtils.hashCode(hash, port);
        return LangUtils.hashCode(hash, schemeName);
    }

    @Override
    public String toString() {
        return schemeName + "://" + hostName + ":" + port;
    }
}
