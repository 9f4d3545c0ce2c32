/*
 * Sets user extension info by posting the packed SetUserExternInfoReq to the user endpoint, which
 * QryUserExternInfo also uses. The response XML is mapped onto SetUserExternInfoOutput by
 * XmlParser. Parse failures are recorded on the inherited result, and onError is left to the base
 * class.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.userExt.SetUserExternInfoOutput;
import com.huawei.mcs.cloud.setting.data.userExt.SetUserExternInfoReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

public class SetUserExternInfo extends MsgRequest {
    private final static String TAG = "SetUserExternInfo";

    public SetUserExternInfoReq input;
    public SetUserExternInfoOutput output;

    public SetUserExternInfo(Object user, McsCallback callback) {
        super(user, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // XmlParser fills the output type directly from the response text; any exception it
            // raises goes to the catch below.
            output = new XmlParser().parseXmlString(SetUserExternInfoOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            // output is left unassigned when parsing throws, and the error shows only through
            // result because 0 is still returned.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to SetUserExternInfo failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }
        return 0;
    }

    @Override
    protected String getRequestUrl() {
        return "/richlifeApp/devapp/saes_user.IUser";
    }

    @Override
    protected String getRequestBody() {
        try {
            if (input == null) {
                // A null input is reported as IllegalInputParam before pack runs.
                throw new McsException(McsError.IllegalInputParam, "SetUserExternInfo pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // Passes McsException and pack's exceptions out unwrapped.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException, the checked exception needs no declaration.
        throw (T) thrown;
    }
}
