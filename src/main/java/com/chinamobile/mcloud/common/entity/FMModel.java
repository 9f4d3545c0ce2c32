/*
 * Holds a page's title and URL, which can only be read through getters, and an account and token
 * as public fields set in the constructor.
 */
package com.chinamobile.mcloud.common.entity;

/** A file manager page: its title and URL, with the account and token the URL is filled with. */
public class FMModel {
    /**
     * Public fields with no getters. Callers read and write them directly.
     */
    public String fMAccount;
    public String fMToken;
    private String fMTitle;
    private String fMUrl;

    public FMModel(String title, String url, String account, String token) {
        this.fMTitle = title;
        this.fMUrl = url;
        this.fMAccount = account;
        this.fMToken = token;
    }

    public String getfMTitle() {
        return fMTitle;
    }

    public String getfMUrl() {
        return fMUrl;
    }
}
