/*
 * Sends the packed QueryUserInfosReq to the user endpoint and maps the response XML straight onto
 * QueryUserInfosOutput with XmlParser. Parse errors go to the inherited result as
 * IllegalOutputParam. onError is not overridden here, so the base class behaviour applies.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.QueryUserInfo.QueryUserInfosOutput;
import com.huawei.mcs.cloud.setting.data.QueryUserInfo.QueryUserInfosReq;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

public class QueryUserInfos extends MsgRequest {
    private final static String TAG = "QueryUserInfo";

    public QueryUserInfosReq input;
    public QueryUserInfosOutput output;

    public QueryUserInfos(Object user, McsCallback callback) {
        super(user, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            output = new XmlParser().parseXmlString(QueryUserInfosOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            // output is not assigned when parsing throws, and the method still returns 0, so the
            // failure is visible only through result.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to QueryUserInfosOutput failed";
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
            // A null input fails with IllegalInputParam before pack is called.
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "QueryUserInfo pack() input is null.", 0);
            }
            return input.pack();
        } catch (Throwable e) {
            // The exception is rethrown as is, not wrapped, so callers see the McsException
            // itself.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where called, letting the checked exception pass
        // undeclared.
        throw (T) thrown;
    }
}
