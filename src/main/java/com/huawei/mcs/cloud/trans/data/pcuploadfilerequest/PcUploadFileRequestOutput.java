/*
 * Pairs the upload answer's result code with its UploadResult, which PutFile checks for null at
 * every level.
 */
package com.huawei.mcs.cloud.trans.data.pcuploadfilerequest;

/** The answer to PcUploadFileRequest. */
public class PcUploadFileRequestOutput {
    public int resultCode;
    public UploadResult uploadResult;
}
