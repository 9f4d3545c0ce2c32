/*
 * Plain parameter holder for one download; only the fields carry the request, because the body is
 * empty.
 */
package com.huawei.mcs.cloud.trans.data.pcdownloadfile;

import com.huawei.mcs.base.request.McsInput;

/**
 * Fetches the file at url into localFilePath, resuming at localFileOffset when range is given; the
 * request has no XML body.
 */
public class PcDownloadFileInput extends McsInput {
    public String url;
    public String localFilePath;
    public long localFileOffset;
    public String range;

    @Override
    public String pack() {
        return "";
    }
}
