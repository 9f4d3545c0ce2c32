/*
 * Requests a user rank for one string value by building the XML body by hand instead of calling a
 * request object's pack. getRequestBody rejects a null or empty input and then calls the private
 * pack. onSuccess parses mcsResponse into a GetUsrRankOutput and records a parse failure in result
 * as IllegalOutputParam.
 */
package com.huawei.mcs.cloud.setting.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.setting.data.getUsrRank.GetUsrRankOutput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.mcs.util.XmlParser;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class GetUsrRank extends MsgRequest {
    private static final String TAG = "GetUsrRank";

    public GetUsrRankOutput output;

    /**
     * A plain string rather than a request object; it is XML-escaped before it goes into the body.
     */
    public String input;

    public GetUsrRank(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected int onSuccess() {
        try {
            // A parse failure leaves output unchanged and is handled by the catch.
            output = new XmlParser().parseXmlString(GetUsrRankOutput.class, mcsResponse);
            Logger.i(TAG, "parse() success");
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "Parsing xml to GetUsrRankOutput failed";
            Logger.e(TAG, "parse(), exception = " + e);
        }

        // Returns 0 on both paths, so check result for errors.
        return 0;
    }

    @SneakyThrows
    @Override
    protected String getRequestBody() {
        // Both null and "" are rejected here, so pack never receives an empty value.
        if(StringUtil.isNullOrEmpty(input)) {
            throw new McsException(McsError.IllegalInputParam, "GetUsrRank pack() input is null.", 0);
        }
        
        // Calls the private pack below, not a method on input.
        return pack();
    }
    
    private String pack() {
        // Assembles an XML declaration, a getUsrRank root element and one string child holding
        // input.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getUsrRank>");
        // The value is escaped first, so "a<b" is sent as <string>a&lt;b</string>.
        sb.append("<string>").append(CommonUtil.escapeXml(input)).append("</string>");
        // Closes the root element after the single child, so the body always has exactly one
        // string element.
        sb.append("</getUsrRank>");

        return sb.toString();
    }

    @Override
    protected String getRequestUrl() {
        // GetLevel uses this same path.
        return "/richlifeApp/devapp/saes_CYRank.IRank";
    }

    @Override
    protected int onError() {
        return 0;
    }

}
