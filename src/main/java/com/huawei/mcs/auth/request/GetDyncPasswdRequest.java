/*
 * Requests a dynamic password through /tellin/getDyncPasswd.do. The caller fills input first.
 * getRequestBody() packs it, setRequestHead() derives compression and routing headers from its
 * account or msisdn, and onSuccess() parses the reply into a DyncPasswdOutput with XmlParser.
 * onError() does no parsing, so output stays unset after an error reply. Parse failures are
 * recorded on result rather than thrown.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.dyncpasswd.DyncPasswdInput;
import com.huawei.mcs.auth.dyncpasswd.DyncPasswdOutput;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class GetDyncPasswdRequest extends AuthRequest {

    public DyncPasswdInput input;
    public DyncPasswdOutput output;

    public GetDyncPasswdRequest(Object cookie, McsCallback callback) {
        super(cookie, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/tellin/getDyncPasswd.do";
    }

    @Override
    protected String getRequestBody() {
        try {
            // A null input becomes an IllegalInputParam McsException before pack() is ever
            // reached.
            if (input == null) {
                throw new McsException(McsError.IllegalInputParam, "GetDyncPasswd pack() Input is null.", 0);
            }

            return input.pack();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    protected int onError() {
        // Error replies are not parsed, and nothing is written to result here.
        return 0;
    }

    @Override
    protected int onSuccess() {
        try {
            XmlParser parser = new XmlParser();
            output = parser.parseXmlString(DyncPasswdOutput.class, mcsResponse);
            Logger.d("GetDyncPasswd", "parse(), output = " + output);
        } catch (Exception e) {
            // A reply that fails to parse is reported as IllegalOutputParam with "parse xml
            // error", and the method still returns 0.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e("GetDyncPasswd", "parse(), exception = " + e.toString());
        }

        return 0;
    }

    @Override
    protected void setRequestHead() {
        super.setRequestHead();

        // Gzip and deflate are asked for unless Mcs_GZip_Response is set to false; the default is
        // true.
        if (McsConfig.getObjectConvert("Mcs_GZip_Response", true)) {
            mRequestHeadMap.put("Accept-Encoding", "gzip,deflate");
        }

        // 如果外部传入路由code， 则此处不应再自动填写
        if (McsConfig.getObjectConvert("autoFillRouteCode", true)
                && StringUtil.isNullOrEmpty(mRequestHeadMap.get("x-ExpRoute-Code"))) {
            // This runs only when autoFillRouteCode is on (default true) and no x-ExpRoute-Code
            // was supplied. account wins over msisdn. A msisdn is tagged type 11 if it contains
            // "@" and type 10 otherwise, so "12345" gives routeCode=12345,type=10 and "a@b" gives
            // routeCode=a@b,type=11. input must be non-null here.
            String routeCode = null;
            String type = null;

            if (!StringUtil.isNullOrEmpty(input.account)) {
                type = "2";
                routeCode = input.account;
            }
            else if (!StringUtil.isNullOrEmpty(input.msisdn)) {
                routeCode = input.msisdn;
                if (input.msisdn.contains("@")) {
                    type = "11";
                }
                else {
                    type = "10";
                }
            }

            // Without an account or a msisdn, no routing header is added.
            if (type != null) {
                StringBuffer sb = new StringBuffer();
                sb.append("routeCode=").append(routeCode).append(",").append("type=").append(type);
                mRequestHeadMap.put("x-ExpRoute-Code", sb.toString());
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
