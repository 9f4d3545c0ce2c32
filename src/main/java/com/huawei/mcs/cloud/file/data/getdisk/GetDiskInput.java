/*
 * Checks the number and the requested range, then joins a getDisk body by hand. Unlike
 * GetContentInfoByTypeInput and GetDiskInfoInput, no value here goes through addCDATA.
 */
package com.huawei.mcs.cloud.file.data.getdisk;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * Asks for the catalogs and contents in one catalog, from the startNumber-th to the endNumber-th
 * (1-based), sorted by sortType (0 update time, 1 name, 4 create time) in direction
 * sortDirection (0 ascending, 1 descending).
 */
public class GetDiskInput extends McsInput {
    /**
     * Maps a catalogList element's children directly as catalogInfo entries.
     */
    public String MSISDN;
    public String catalogID;
    public int startNumber;
    public int endNumber;
    public int sortType;
    public int sortDirection;

    @Override
    @SneakyThrows
    public String pack() {
        if (StringUtil.isNullOrEmpty(MSISDN)) {
            throw new McsException(McsError.IllegalInputParam, "GetDisk MSISDN is null", 0);
        }
        // The range is 1-based and inclusive, so 1 to 50 asks for 50 items; a start of 0 or an end
        // before the start fails.
        if (startNumber < 1 || endNumber < startNumber) {
            throw new McsException(McsError.IllegalInputParam, "GetDisk range is wrong", 0);
        }
        // A null catalogID becomes an empty catalogID element, and the single sortType fills both
        // catalogSortType and contentSortType, so folders and files are always sorted by the same
        // key.
        return "<getDisk><MSISDN>" + MSISDN + "</MSISDN><catalogID>" + (catalogID == null ? "" : catalogID)
                + "</catalogID><startNumber>" + startNumber + "</startNumber><endNumber>" + endNumber
                + "</endNumber><catalogSortType>" + sortType + "</catalogSortType><contentSortType>" + sortType
                + "</contentSortType><sortDirection>" + sortDirection + "</sortDirection></getDisk>";
    }
}
