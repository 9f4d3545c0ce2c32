/*
 * Holds a disk's total and free size as two public longs, which toString prints on one line.
 */
package com.huawei.mcs.cloud.file.data;

/** The size of a user's cloud disk and the part still free. */
public class DiskInfo {
    public long diskSize;
    public long freeDiskSize;

    @Override
    public String toString() {
        return "DiskInfo [diskSize=" + diskSize + ", freeDiskSize=" + freeDiskSize + "]";
    }
}
