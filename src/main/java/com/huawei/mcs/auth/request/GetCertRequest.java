/*
 * Fetches a certificate from /tellin/getCert.do without building a request body, and stores the
 * parsed reply in output. Success and error replies both go through GetCertParser. In each case a
 * parse exception is recorded on result rather than thrown.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.cert.CertOutput;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.parser.GetCertParser;
import com.huawei.tep.utils.Logger;

/**
 * 获取cert证书请求
 */
public class GetCertRequest extends AuthRequest {

    public CertOutput output;

    public GetCertRequest(Object cookie, McsCallback callback) {
        super(cookie, callback);
    }

    @Override
    protected String getRequestUrl() {
        return "/tellin/getCert.do";
    }

    @Override
    protected String getRequestBody() {
        // This call has no input object, so no body is built.
        return null;
    }

    @Override
    protected int onError() {
        // The error path parses the reply exactly as onSuccess() does, so output may hold server
        // fields after a failure. Both paths return 0.
        try {
            GetCertParser parser = new GetCertParser();
            output = parser.parseXmlString(mcsResponse);
            Logger.d("GetCert", "parse(), output = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e("GetCert", "parse(), exception = " + e.toString());
        }

        return 0;
    }

    @Override
    protected int onSuccess() {
        try {
            GetCertParser parser = new GetCertParser();
            output = parser.parseXmlString(mcsResponse);
            Logger.d("GetCert", "parse(), output = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e("GetCert", "parse(), exception = " + e.toString());
        }

        return 0;
    }

}
