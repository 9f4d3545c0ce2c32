package com.chinamobile.mcloud.base.api.base;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Default headers that a client adds to each request, in the order they were given. */
public class Headers {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public int size() {
        return params.size();
    }

    public Set<Map.Entry<String, String>> entrySet() {
        return params.entrySet();
    }
}
