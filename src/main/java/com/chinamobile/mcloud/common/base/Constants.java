/*
 * Four public static host strings, filled by resetEnv. The static block calls it once for release,
 * and any later call rewrites all four at once. A system property set under a host's key overrides
 * the built host for either environment.
 */
package com.chinamobile.mcloud.common.base;

/**
 * The hosts of the cloud's sign-in (AAS) and file (OSE) servers, for the release or the test
 * environment. Each is read through a system property whose default is the given host.
 */
public final class Constants {
    public static String AAS_URL_HTTP;
    public static String AAS_URL_HTTPS;
    public static String OSE_URL;
    public static String OSE_URL_HTTPS;

    static {
        // Runs once, when the class loads, so the fields hold the release hosts before any code
        // reads them.
        resetEnv(true);
    }

    private Constants() {
    }

    public static void resetEnv(boolean release) {
        String env = release ? "" : "test.";
        // Properties are reread on each call, so one already set keeps its value whatever flag
        // resetEnv is given.
        AAS_URL_HTTP = System.getProperty("mcloud.aasUrl", "http://aas." + env + "cloud.example");
        AAS_URL_HTTPS = System.getProperty("mcloud.aasUrlHttps", "https://aas." + env + "cloud.example");
        OSE_URL = System.getProperty("mcloud.oseUrl", "http://ose." + env + "cloud.example");
        OSE_URL_HTTPS = System.getProperty("mcloud.oseUrlHttps", "https://ose." + env + "cloud.example");
    }
}
