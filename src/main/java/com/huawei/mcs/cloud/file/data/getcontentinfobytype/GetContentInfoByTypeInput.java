/*
 * Checks the number and the requested range, then appends each field as a child of a
 * getContentInfosByType element. The number goes through addCDATA, while the ints are written as
 * decimal text.
 */
package com.huawei.mcs.cloud.file.data.getcontentinfobytype;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * Asks for a user's contents of one type (1 picture, 3 video), from the startNumber-th to the
 * endNumber-th (1-based) in the sort order (sortDirection 1: newest first).
 */
public class GetContentInfoByTypeInput extends McsInput {
    public String MSISDN;
    public int contentType;
    public int startNumber;
    public int endNumber;
    /**
     * Starts at 1, so a caller that never sets it gets the newest-first order.
     */
    public int sortDirection = 1;

    @Override
    @SneakyThrows
    public String pack() {
        if (StringUtil.isNullOrEmpty(MSISDN)) {
            throw new McsException(McsError.IllegalInputParam, "GetContentInfoByType MSISDN is null", 0);
        }
        // The range is 1-based and inclusive: 1 to 20 passes, as does 5 to 5 for one item, while 0
        // to 10 or 10 to 5 fails.
        if (startNumber < 1 || endNumber < startNumber) {
            throw new McsException(McsError.IllegalInputParam, "GetContentInfoByType range is wrong", 0);
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<getContentInfosByType>");
        // contentType is not checked, so any int is sent as given.
        sb.append("<MSISDN>").append(CommonUtil.addCDATA(MSISDN)).append("</MSISDN>");
        sb.append("<contentType>").append(contentType).append("</contentType>");
        sb.append("<startNumber>").append(startNumber).append("</startNumber>");
        sb.append("<endNumber>").append(endNumber).append("</endNumber>");
        sb.append("<sortDirection>").append(sortDirection).append("</sortDirection>");
        sb.append("</getContentInfosByType>");
        return sb.toString();
    }
}
