/*
 * Requests the app backup list from the backup path and parses the XML reply into a
 * GetAppBackupListOutput. The caller fills input, getRequestBody packs it, and onSuccess turns
 * mcsResponse into output. A parse exception is absorbed and written to result as
 * IllegalOutputParam with a description. onError returns 0 without further handling.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getAppBackupList.GetAppBackupListOutput;
import com.huawei.mcs.cloud.setting.data.getAppBackupList.GetAppBackupListReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetAppBackupList extends MsgRequest {
    private static final String TAG = "GetAppBackupList";

    /**
     * Null until a reply parses successfully; check result.mcsError before reading it.
     */
    public GetAppBackupListOutput output;

    public GetAppBackupListReq input;

    public GetAppBackupList(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // The whole reply string is parsed at once, and any exception in parsing goes to the
            // catch below.
            output = new XmlParser().parseXmlString(GetAppBackupListOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to GetAppBackupListOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        // Returns 0 whether or not parsing succeeded.
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // Input must be set before the request is sent; otherwise IllegalInputParam is thrown
        // here.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetAppBackupList pack() input is null.", 0);
        }

        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // GetAppBackupStatus shares this path.
        return "/richlifeApp/devapp/saes_CYAPK.IBackup";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
