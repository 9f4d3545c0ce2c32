/*
 * Plain bean for update information: a download address, an mD5 string, update text, a version
 * code and name, a file size and an isMandatory int. Unlike the response classes beside it, it
 * does not implement Serializable.
 */
package com.lanvovia.qhmcc.bean.response;

public class UpDataResponse {
    private String downLoadAddress;
    private String mD5;
    private String updateContent;
    private int vesionCode;
    private String vesionName;
    /**
     * Boxed Long, so it is null when never set, and unboxing it then throws NullPointerException.
     */
    private Long fileSize;
    /**
     * An int that defaults to 0 when never set; what nonzero values mean is left to the callers.
     */
    private int isMandatory;



    public String getDownLoadAddress() {
        return downLoadAddress;
    }

    public void setDownLoadAddress(String downLoadAddress) {
        this.downLoadAddress = downLoadAddress;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getmD5() {
        return mD5;
    }

    public void setmD5(String mD5) {
        this.mD5 = mD5;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public int getVesionCode() {
        return vesionCode;
    }

    public void setVesionCode(int vesionCode) {
        this.vesionCode = vesionCode;
    }

    public String getVesionName() {
        return vesionName;
    }

    public void setVesionName(String vesionName) {
        this.vesionName = vesionName;
    }

    public int getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(int isMandatory) {
        this.isMandatory = isMandatory;
    }
}
