/*
 * Holds a download's target file name, a resume offset and two flags as plain fields set through
 * setters. Of these, only the file name can be read back through this class.
 */
package com.chinamobile.mcloud.base.api.patch.request;

import com.chinamobile.mcloud.base.api.patch.Request;

/** A download: the file it writes to and where in the file it resumes. */
public class DownloadRequest extends Request {
    private String fileName;
    /**
     * Stays 0 until setStartPosition is called.
     */
    private long startPosition;
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean supportBreakpoint;
    private boolean usingTempDir;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setSupportBreakpoint(boolean supportBreakpoint) {
        this.supportBreakpoint = supportBreakpoint;
    }

    public void setUsingTempDir(boolean usingTempDir) {
        this.usingTempDir = usingTempDir;
    }
}
