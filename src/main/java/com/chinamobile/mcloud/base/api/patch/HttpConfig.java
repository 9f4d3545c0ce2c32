/*
 * Holds process-wide static settings for the HTTP layer: buffer size, thread counts, timeouts, the
 * log threshold and an optional HTTP proxy. The connect, read and process-report timeouts are
 * floored at 2000 ms. The process-report timeout is also kept at least 1000 ms above the state
 * update interval, so setStateUpdateInterval and setProcessReportTimeout adjust each other.
 */
package com.chinamobile.mcloud.base.api.patch;

import android.os.Environment;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class HttpConfig {
    private static int bufferSize = 10240;//10K的缓存池
    private static int commonHttpThreadNum = 5;
    private static int uploadThreadNum = 1;
    private static int downloadThreadNum = 1;
    private static int stateUpdateInterval = 1000;
    private static int logLevel = 4;
    private static Proxy proxy;
    private static HttpHost httpHost;


    public static int getBufferSize() {
        return bufferSize;
    }

    /**
     * Built once at class load from the external storage path.
     */
    private static String tempDir = Environment.getExternalStorageDirectory().getPath() + "/tep/temp";


    private HttpConfig() {
    }

    /**
     * Package-private timeouts in milliseconds, each defaulting to 60000.
     */
    static int sConnectTimeout = 1000 * 60;
    static int sReadTimeout = 1000 * 60;
    static int sProcessReportTimeout = 1000 * 60;


    public static int getLogLevel() {
        return logLevel;
    }

    public static boolean needWriteLog(int level) {
        // With the default level of 4, levels 4 and above are written and level 3 is not.
        return level >= logLevel;
    }

    public static int getStateUpdateInterval() {
        return stateUpdateInterval;
    }

    public static void setStateUpdateInterval(int stateUpdateInterval) {
        // The interval is floored at 100 ms, so 50 becomes 100. The report timeout then becomes
        // max(60000, 1100) = 60000, which can raise it but never lower it.
        HttpConfig.stateUpdateInterval = Math.max(100, stateUpdateInterval);
        int stateTimeout = HttpConfig.stateUpdateInterval + 1000;
        setProcessReportTimeout(Math.max(sProcessReportTimeout, stateTimeout));
    }

    public static String getTempDir() {
        return tempDir;
    }

    public static int getCommonHttpThreadNum() {
        return commonHttpThreadNum;
    }

    public static int getUploadThreadNum() {
        return uploadThreadNum;
    }

    public static int getDownloadThreadNum() {
        return downloadThreadNum;
    }

    static Proxy getProxy() {
        return proxy;
    }


    static HttpHost getHttpHost(){
        return httpHost;
    }

    /**
     * A null ip clears the proxy and httpHost together; otherwise both point at the same address.
     */
    public static void setProxy(String ip, int port) {
        if (ip != null) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ip, port));
            httpHost = new HttpHost(ip, port, "http");
        } else {
            proxy = null;
            httpHost = null;
        }
    }

    public static void setLogLevel(int logLevel) {
    }

    public static void setUploadThreadNum(int num) {
    }

    public static void setDownloadThreadNum(int num) {
    }

    public static void setCommonHttpThreadNum(int num) {
    }

    public static void setTempDir(String tempDir) {
    }

    public static void setProcessReportTimeout(int mProcessTimeout) {
        // With an interval of 1000, an input of 500 becomes 2000 and stays 2000. With an interval
        // of 5000, the result is 6000.
        mProcessTimeout = Math.max(mProcessTimeout, 2000);
        sProcessReportTimeout = Math.max(mProcessTimeout, stateUpdateInterval + 1000);
    }

    public static void setReadTimeout(int mReadTimeout) {
        HttpConfig.sReadTimeout = Math.max(mReadTimeout, 2000);
    }

    public static void setConnectTimeout(int mConnectTimeout) {
        HttpConfig.sConnectTimeout = Math.max(mConnectTimeout, 2000);
    }


    public static void setBufferSize(int size) {
    }
}
