/*
 * Holds the local path that the downloaded bytes were written to.
 */
package com.huawei.mcs.cloud.trans.data.pcdownloadfile;

/** Where a download was written. */
public class PcDownloadFileOutput {
    public String localFilePath;
}
