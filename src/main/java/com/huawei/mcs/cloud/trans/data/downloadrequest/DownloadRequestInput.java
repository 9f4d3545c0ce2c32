/*
 * Builds the XML body of a download request from the MSISDN and contentID fields, and refuses to
 * build it when either is missing.
 */
package com.huawei.mcs.cloud.trans.data.downloadrequest;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/** Asks where a content of the owner's disk can be fetched from. */
public class DownloadRequestInput extends McsInput {
    public String MSISDN;
    public String contentID;

    @Override
    @SneakyThrows
    public String pack() {
        if (StringUtil.isNullOrEmpty(MSISDN) || StringUtil.isNullOrEmpty(contentID)) {
            // @SneakyThrows lets this checked McsException leave pack() without a throws clause;
            // an empty string fails the same way as null.
            throw new McsException(McsError.IllegalInputParam, "downloadRequest MSISDN or contentID is null", 0);
        }
        return "<downloadRequest><MSISDN>" + MSISDN + "</MSISDN><contentID>" + contentID + "</contentID></downloadRequest>";
    }
}
