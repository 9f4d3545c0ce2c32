/*
 * Picked picture plus its reduced JPEG copy, kept as a full local path and as a bare file name.
 */
package com.lanvovia.qhmcc.ui.widget;

/**
 * 选出的一张图片及其缩小的副本：副本在本机的路径和上传时用的文件名
 */
public class PictureEntity extends PhotoItem {

    private String localSmallPicture;
    /**
     * Only the file name of the small copy, such as the "pic…_s.jpg" name PictureResultHandler
     * sets.
     */
    private String smallPicture;

    public String getLocalSmallPicture() {
        return localSmallPicture;
    }

    public void setLocalSmallPicture(String localSmallPicture) {
        this.localSmallPicture = localSmallPicture;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }
}
