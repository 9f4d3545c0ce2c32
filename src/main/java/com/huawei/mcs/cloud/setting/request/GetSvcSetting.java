/*
 * Reads a user's service settings by sending a packed GetSvcSettingReq to the user path and
 * parsing the XML reply into a GetSvcSettingOutput. The caller assigns input beforehand.
 * getRequestBody packs input, and onSuccess reads mcsResponse. Parse failures are absorbed into
 * result as IllegalOutputParam, and onError adds no handling of its own.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getSvcSetting.GetSvcSettingOutput;
import com.huawei.mcs.cloud.setting.data.getSvcSetting.GetSvcSettingReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetSvcSetting extends MsgRequest {
    private static final String TAG = "GetSvcSetting";

    /**
     * Null until a reply parses without error.
     */
    public GetSvcSettingOutput output;

    public GetSvcSettingReq input;

    public GetSvcSetting(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // Any exception thrown while parsing moves control to the catch, skipping both this
            // assignment and the success log.
            output = new XmlParser().parseXmlString(GetSvcSettingOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to GetSvcSettingOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        // Always 0, so result is the only sign of failure.
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // A null input is reported as IllegalInputParam before any body is produced.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetSvcSetting pack() input is null.", 0);
        }
        
        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // Among these requests, only this one targets the user path.
        return "/richlifeApp/devapp/saes_user.IUser";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
