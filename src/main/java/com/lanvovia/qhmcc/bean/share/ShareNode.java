/*
 * Describes one share request as six strings and two flags. Only the share URL and the nav-share
 * flag can be changed after construction; the rest keep the values they arrived with.
 */
package com.lanvovia.qhmcc.bean.share;

import java.io.Serializable;

/**
 * What to share (from a page's shareNative call or a web tab): texts, images, links.
 */
public class ShareNode implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    /**
     * Both flags default to false when the request does not set them.
     */
    private boolean imagShare;
    private boolean navShare;
    private String advertImage;
    private String advertUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * This lets callers replace the link, the one text field of the node that can be rewritten.
     */
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public boolean isImagShare() {
        return imagShare;
    }

    public boolean isNavShare() {
        return navShare;
    }

    public void setNavShare(boolean navShare) {
        this.navShare = navShare;
    }

    public String getAdvertImage() {
        return advertImage;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }
}
