/*
 * Sends a client version check to /tellin/checkVersion.do, packing a ConditionInput as the body
 * and turning the XML reply into a ClientVersionOutput with the generic XmlParser. onSuccess() and
 * onError() run the same parse, so output is filled from an error reply as well as from a
 * successful one. A parse failure sets IllegalOutputParam and a description on result instead of
 * propagating.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.conditions.ClientVersionOutput;
import com.huawei.mcs.auth.conditions.ConditionInput;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;

public class CheckVersionRequest extends AuthRequest {

    public ConditionInput input;
    public ClientVersionOutput output;

    public CheckVersionRequest(Object cookie, McsCallback callback) {
        super(cookie, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/tellin/checkVersion.do";
    }

    @Override
    protected String getRequestBody() {
        try {
            // A null input becomes an IllegalInputParam McsException, which sneakyThrow rethrows
            // without a declaration.
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "CheckVersion pack() Input is null.", 0);
            }

            return input.pack();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    protected int onSuccess() {
        try {
            XmlParser parser = new XmlParser();
            output = parser.parseXmlString(ClientVersionOutput.class, mcsResponse);
            Logger.d("CheckVersion", "parse(), output = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e("CheckVersion", "parse(), exception = " + e.toString());
        }

        return 0;
    }

    @Override
    protected int onError() {
        // Error replies are parsed too, so a caller can read fields from output after a failed
        // call. If the body does not parse, output stays as it was and result is marked.
        try {
            XmlParser parser = new XmlParser();
            output = parser.parseXmlString(ClientVersionOutput.class, mcsResponse);
            Logger.d("CheckVersion", "parse(), output = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e("CheckVersion", "parse(), exception = " + e.toString());
        }

        return 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The caught exception is rethrown unchanged, with T inferred as RuntimeException so no
        // throws clause is needed.
        throw (T) thrown;
    }

}
