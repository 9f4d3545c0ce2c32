package com.chinamobile.mcloud.base.api.patch;

/** A header name with its value. */
public class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
