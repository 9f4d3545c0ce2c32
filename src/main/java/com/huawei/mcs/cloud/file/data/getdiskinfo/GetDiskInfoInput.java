/*
 * Packs a getDiskInfo body for one number, after rejecting a null or empty number.
 */
package com.huawei.mcs.cloud.file.data.getdiskinfo;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/** Asks for the disk size of the user with this number. */
public class GetDiskInfoInput extends McsInput {
    public String msisdn;

    @Override
    @SneakyThrows
    public String pack() {
        if (StringUtil.isNullOrEmpty(msisdn)) {
            throw new McsException(McsError.IllegalInputParam, "GetDiskInfo msisdn is null", 0);
        }
        // Of the inputs shown, only this body begins with an XML declaration, and the number is
        // wrapped through addCDATA.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><getDiskInfo><MSISDN>" + CommonUtil.addCDATA(msisdn)
                + "</MSISDN></getDiskInfo>";
    }
}
