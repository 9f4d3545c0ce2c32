/*
 * Queries app backup status on the backup path and maps the XML reply to a
 * GetAppBackupStatusOutput. input must be set before getRequestBody is called, and the body is
 * whatever input.pack produces. onSuccess parses mcsResponse into output. When parsing throws,
 * output is left unchanged and result is marked with IllegalOutputParam and a description.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getAppBackupStatus.GetAppBackupStatusOutput;
import com.huawei.mcs.cloud.setting.data.getAppBackupStatus.GetAppBackupStatusReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetAppBackupStatus extends MsgRequest {
    private static final String TAG = "GetAppBackupStatus";

    /**
     * Holds the parsed reply, or keeps its prior value when parsing fails.
     */
    public GetAppBackupStatusOutput output;

    public GetAppBackupStatusReq input;

    public GetAppBackupStatus(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // Any exception thrown while parsing, including one caused by malformed XML, is
            // handled by the catch below rather than escaping.
            output = new XmlParser().parseXmlString(GetAppBackupStatusOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to GetAppBackupStatusOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        // The return value is 0 on both paths, so only result tells success from failure.
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // Fails fast with IllegalInputParam when no request object was supplied.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetAppBackupStatus pack() input is null.", 0);
        }

        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // GetAppBackupList shares this path.
        return "/richlifeApp/devapp/saes_CYAPK.IBackup";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
