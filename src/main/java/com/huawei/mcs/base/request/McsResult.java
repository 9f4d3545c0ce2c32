/*
 * McsRequest fills mcsCode and mcsDesc from the answer in parseResult, and sets mcsError with
 * mcsDesc when send fails; toString lists all four for logging.
 */
package com.huawei.mcs.base.request;

import com.huawei.mcs.base.constant.McsError;

/**
 * The outcome of an MCS request: the server's result code and description, the HTTP status of a
 * refused response, and the McsError of a failure.
 */
public class McsResult {
    public String mcsCode;
    public String mcsDesc;
    public String httpCode;
    public McsError mcsError;

    @Override
    public String toString() {
        return "McsResult [mcsCode=" + mcsCode + ", mcsDesc=" + mcsDesc + ", httpCode=" + httpCode + ", mcsError="
                + mcsError + "]";
    }
}
