/*
 * Immutable pair of an ad's image address and the link it opens, set once in the constructor and
 * only read afterwards.
 */
package com.lanvovia.qhmcc.ui.activity.home.ad;

public class AdMessage {

    private final String imageUrl;
    private final String linkUrl;

    public AdMessage(String imageUrl, String linkUrl) {
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
