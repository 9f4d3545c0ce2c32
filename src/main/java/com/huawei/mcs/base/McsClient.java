/*
 * Returns the HTTP clients of the MCS layer. The AAS and OSE getters build a new HttpClient on
 * every call from McsConfig's current address, so a changed address applies to the next request.
 * All transfers share one static client with an empty base address.
 */
package com.huawei.mcs.base;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.huawei.mcs.base.config.McsConfig;

/**
 * The HTTP clients of the MCS layer: AAS (sign-in) and OSE (file, message, share) at the addresses
 * held in McsConfig, and one shared transfer client whose state each transfer sets before it
 * sends.
 */
public final class McsClient {
    /**
     * Created once when the class loads and returned to every caller.
     */
    private static final HttpClient TRANS_CLIENT = new HttpClient("");

    private McsClient() {
    }

    public static HttpClient getAasClient() {
        return new HttpClient(McsConfig.get("addr_aas"));
    }

    public static HttpClient getAasHttpsClient() {
        return new HttpClient(McsConfig.get("addr_aas_https"));
    }

    public static HttpClient getOseClient() {
        // The OSE clients read the addr_rif settings.
        return new HttpClient(McsConfig.get("addr_rif"));
    }

    public static HttpClient getOseHttpsClient() {
        return new HttpClient(McsConfig.get("addr_rif_https"));
    }

    public static HttpClient getTransHttpClient() {
        return TRANS_CLIENT;
    }
}
