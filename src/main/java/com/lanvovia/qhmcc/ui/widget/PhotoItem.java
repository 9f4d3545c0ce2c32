/*
 * Serializable picked picture that holds the path of the full-size local file.
 */
package com.lanvovia.qhmcc.ui.widget;

import java.io.Serializable;

/**
 * 选出的一张图片：本机上的原图路径
 */
public class PhotoItem implements Serializable {

    /**
     * An absolute path in the app's cache directory, as PictureResultHandler sets it.
     */
    private String localBigPicture;

    public String getLocalBigPicture() {
        return localBigPicture;
    }

    public void setLocalBigPicture(String localBigPicture) {
        this.localBigPicture = localBigPicture;
    }
}
