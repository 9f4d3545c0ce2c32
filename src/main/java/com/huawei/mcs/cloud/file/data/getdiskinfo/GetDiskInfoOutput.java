/*
 * Holds a result code and the DiskInfo; toString prints both, using DiskInfo's own toString.
 */
package com.huawei.mcs.cloud.file.data.getdiskinfo;

import com.huawei.mcs.cloud.file.data.DiskInfo;

/** The answer to GetDiskInfo. */
public class GetDiskInfoOutput {
    public int resultCode;
    public DiskInfo diskInfo;

    @Override
    public String toString() {
        return "GetDiskInfoOutput [resultCode=" + resultCode + ", diskInfo=" + diskInfo + "]";
    }
}
