/*
 * Holds the policy's title and body as two strings; neither has a default, so each is null when
 * the answer leaves it out.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;

/**
 * WelcomHandler.queryPrivacyPolicy: the privacy policy the start page asks the user to accept.
 */
public class PrivacyProtoResponse implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
