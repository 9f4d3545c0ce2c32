/*
 * Turns a stored transfer row into the event code used when a batch is reported, by looking only
 * at the row's type.
 */
package com.huawei.mcs.custom.trans.base;

import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkTransListCustModel;

/** What a finished batch of transfers is reported as. */
public final class CustTransUtil {
    /** The event of an upload batch, and of a download batch. */
    public static final int EVENT_UPLOAD = 1;
    public static final int EVENT_DOWNLOAD = 2;

    private CustTransUtil() {
    }

    /** Stored type 1 is a download; every other transfer reports as an upload. */
    public static int getEventType(HiCloudSdkTransListCustModel model) {
        // Type 0, 2 or any other value gives EVENT_UPLOAD. A null model throws.
        return model.type == 1 ? EVENT_DOWNLOAD : EVENT_UPLOAD;
    }
}
