/*
 * Stand-in for the share module's EventBus event (com.example.sharesdk, not served): a page to load.
 */
package com.example.sharesdk.bean;

public class ShareMessageEvent {
    private final String url;

    public ShareMessageEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
