/*
 * Packs a share outcome into three strings set once in the constructor; there are no getters or
 * setters, so the fields never change afterwards.
 */
package com.lanvovia.qhmcc.bean.share;

/**
 * The share result handed back to the web page: status (1 done, 0 failed, 2 cancelled), platform and message.
 */
public class ShareCallbackBean {
    private String status;
    private String platform;
    private String message;

    public ShareCallbackBean(String status, String platform, String message) {
        this.status = status;
        this.platform = platform;
        this.message = message;
    }

}
