/*
 * Requests user level data from the rank path. The reply is parsed first into a
 * GetLevelOutputTransfer, whose usrLev is a list, and is then copied into a GetLevelOutput whose
 * GetLevelRes holds an array. The caller sets input, which getRequestBody packs. Any failure in
 * parsing or copying is caught and recorded in result as IllegalOutputParam.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getLevel.GetLevelOutput;
import com.huawei.mcs.cloud.setting.data.getLevel.GetLevelOutputTransfer;
import com.huawei.mcs.cloud.setting.data.getLevel.GetLevelReq;
import com.huawei.mcs.cloud.setting.data.getLevel.GetLevelRes;
import com.huawei.mcs.cloud.setting.data.getLevel.UsrLev;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetLevel extends MsgRequest {
    private static final String TAG = "GetLevel";
    
    /**
     * Intermediate parse target kept as a field; only output carries the array form.
     */
    private GetLevelOutputTransfer outputTransfer;

    public GetLevelOutput output;

    public GetLevelReq input;

    public GetLevel(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // output is created before parsing starts, so a failure below still leaves a non-null
            // GetLevelOutput with only some fields set.
            output = new GetLevelOutput();
            outputTransfer = new XmlParser().parseXmlString(GetLevelOutputTransfer.class, mcsResponse);
            output.resultCode = outputTransfer.resultCode;
            GetLevelRes getLevelRes = new GetLevelRes();
            // Copies the list into an array of the same size: three parsed entries give a
            // UsrLev[3]. A missing getLevelRes or usrLev throws a NullPointerException, which is
            // handled by the catch.
            getLevelRes.usrLev = outputTransfer.getLevelRes.usrLev.toArray(new UsrLev[outputTransfer.getLevelRes.usrLev.size()]);
            // Attached only after the array is built, so getLevelRes remains unset if the copy
            // fails.
            output.getLevelRes = getLevelRes;
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to GetLevelOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // A null input is rejected with IllegalInputParam.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetLevel pack() input is null.", 0);
        }
        
        return input.pack();
    }

    @Override
    protected String getRequestUrl() {
        // GetUsrRank uses this same path.
        return "/richlifeApp/devapp/saes_CYRank.IRank";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
