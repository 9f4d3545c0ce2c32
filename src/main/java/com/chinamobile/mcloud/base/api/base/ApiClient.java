package com.chinamobile.mcloud.base.api.base;

import com.chinamobile.mcloud.base.okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * The SDK's two OkHttp clients: one for XML calls and one for file transfers, which may run long.
 */
public final class ApiClient {
    private static OkHttpClient instance;
    private static OkHttpClient transferInstance;

    private ApiClient() {
    }

    public static synchronized OkHttpClient getInstance() {
        if (instance == null) {
            instance = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return instance;
    }

    public static synchronized OkHttpClient getTransferOkHttpClient() {
        if (transferInstance == null) {
            transferInstance = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .writeTimeout(0, TimeUnit.SECONDS)
                    .build();
        }
        return transferInstance;
    }
}
