/*
 * Plain parameter holder for sending one file's bytes under an upload task; PutFile fills it from
 * the upload request's answer and from the local file.
 */
package com.huawei.mcs.cloud.trans.data.pcuploadfile;

import com.huawei.mcs.base.request.McsInput;

/**
 * Sends the bytes of a local file to the upload URL of an upload task. range is "first-last" of
 * the bytes sent; the body is the file itself, so pack() gives no XML.
 */
public class PcUploadFileInput extends McsInput {
    public String url;
    public String uploadTaskID;
    public String localFilePath;
    public String contentType;
    /**
     * Byte count as a decimal string; PutFile sets it to the file length and range to "0-" +
     * (length - 1), so a 100-byte file gives "0-99".
     */
    public String contentSize;
    public String range;

    @Override
    public String pack() {
        return "";
    }

    @Override
    public String toString() {
        return "PcUploadFileInput [url=" + url + ", uploadTaskID=" + uploadTaskID + ", localFilePath=" + localFilePath
                + ", range=" + range + "]";
    }
}
