/*
 * Holds an upload's file name and resume offset, both set through setters, with no getter in this
 * class.
 */
package com.chinamobile.mcloud.base.api.patch.request;

import com.chinamobile.mcloud.base.api.patch.Request;

/** An upload: the file it sends and the offset it resumes from. */
public class UploadRequest extends Request {
    private String fileName;
    /**
     * Stays 0 until setStartPosition is called.
     */
    private long startPosition;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }
}
