/*
 * Has no binding annotations, unlike the annotated outputs, and reuses GetDiskResult to hold the
 * returned listing.
 */
package com.huawei.mcs.cloud.file.data.getcontentinfobytype;

import com.huawei.mcs.cloud.file.data.getdisk.GetDiskResult;

/** The answer to GetContentInfosByType: the contents of the asked type. */
public class GetContentInfoByTypeOutput {
    public int resultCode;
    public GetDiskResult getDiskResult;
}
