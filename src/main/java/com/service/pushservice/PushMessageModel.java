/*
 * Holds one message as Gson fills it from the poll answer's messages array, each field matched by
 * the same name; it has only getters.
 */
package com.service.pushservice;

import java.io.Serializable;

/**
 * A message of the push server, as the service hands it on in the "messages" extra of the
 * "com.service.qhpush.messages" broadcast. time is in milliseconds.
 */
public class PushMessageModel implements Serializable {
    /**
     * Serializable, so the object can travel as an Intent extra; the fixed id keeps serialized
     * copies readable while the class changes only in compatible ways.
     */
    private static final long serialVersionUID = 1L;

    private String contentId;
    private String channel;
    private String contenttitle;
    private String content;
    private String contentlink;
    private String url;
    private String jumpClientClass;
    private String msgCategory;
    /**
     * PeriodicCheckTask limits the message's broadcast to this package.
     */
    private String packageName;
    private String telnumber;
    private String time;

    public String getContentId() {
        return contentId;
    }

    public String getChannel() {
        return channel;
    }

    public String getContenttitle() {
        return contenttitle;
    }

    public String getContent() {
        return content;
    }

    public String getContentlink() {
        return contentlink;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpClientClass() {
        return jumpClientClass;
    }

    public String getMsgCategory() {
        return msgCategory;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTelnumber() {
        return telnumber;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Shows only id, channel, title and time, so the body and links stay out of logs.
        return "PushMessageModel{contentId=" + contentId + ", channel=" + channel + ", title=" + contenttitle + ", time=" + time + "}";
    }
}
