/*
 * A mutable bean for one list row. A file row carries the cloud fields (ids, path, digest, size,
 * update time, image and preview URLs, type, transfer state) through getters and setters. A date
 * title row uses only the public viewType and date fields. Every field starts null or 0 except
 * viewType, which starts at 2, so a new object is a file row.
 */
package com.chinamobile.mcloud.common.entity;

/**
 * A file of the cloud as the SDK's screens show it. viewType 2 is a file; 1 is a date title
 * (date) that a list puts above the files of that day. fileType "1" is a picture, "3" a video.
 */
public class FileBase {
    /**
     * Starts at 2, so a date title row must set viewType to 1 and fill date.
     */
    public int viewType = 2;
    /**
     * Meant for date title rows, viewType 1.
     */
    public String date;

    private String contentID;
    private String name;
    private String path;
    private String parentCatalogID;
    private String digest;
    /**
     * Stays 0 until setSize is called.
     */
    private long size;
    private String updateTime;
    private String thumbnailUrl;
    private String bigThumbnailUrl;
    private String presentURL;
    private String presentLURL;
    private String presentHURL;
    /**
     * A string, so compare it with equals("1") or equals("3"), not ==.
     */
    private String fileType;
    /**
     * Stays 0, not yet in the cloud, until setState is called.
     */
    private int state;

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentCatalogID() {
        return parentCatalogID;
    }

    public void setParentCatalogID(String parentCatalogID) {
        this.parentCatalogID = parentCatalogID;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** "yyyyMMddHHmmss". */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Stored as given, with no check of the pattern.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigThumbnailUrl() {
        return bigThumbnailUrl;
    }

    public void setBigThumbnailUrl(String bigThumbnailUrl) {
        this.bigThumbnailUrl = bigThumbnailUrl;
    }

    public String getPresentURL() {
        return presentURL;
    }

    public void setPresentURL(String presentURL) {
        this.presentURL = presentURL;
    }

    public String getPresentLURL() {
        return presentLURL;
    }

    public void setPresentLURL(String presentLURL) {
        this.presentLURL = presentLURL;
    }

    public String getPresentHURL() {
        return presentHURL;
    }

    public void setPresentHURL(String presentHURL) {
        this.presentHURL = presentHURL;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        // Any string is accepted. Only "1" and "3" have a stated meaning.
        this.fileType = fileType;
    }

    /** The transfer state: 1 once the file is in the cloud. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Any int is accepted. Only 1 has a stated meaning.
        this.state = state;
    }
}
