/*
 * Packs MSISDN, plus contact when one is given, into the getUniMsg XML body. A missing MSISDN is
 * rejected before anything is built.
 */
package com.huawei.mcs.cloud.msg.data.getunimsg;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/** Asks for a user's messages with one contact (the other party's number), or all of them without one. */
public class GetUniMsgInput extends McsInput {
    public String MSISDN;
    public String contact;

    @Override
    @SneakyThrows
    public String pack() {
        // @SneakyThrows lets this checked McsException leave pack without being declared.
        if (StringUtil.isNullOrEmpty(MSISDN)) {
            throw new McsException(McsError.IllegalInputParam, "GetUniMsg MSISDN is null", 0);
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<getUniMsg><getUniMsgReq>");
        sb.append("<MSISDN>").append(CommonUtil.addCDATA(MSISDN)).append("</MSISDN>");
        // A null or empty contact leaves the element out entirely, so the body then holds only
        // MSISDN inside getUniMsgReq. Both values go through CommonUtil.addCDATA.
        if (!StringUtil.isNullOrEmpty(contact)) {
            sb.append("<contact>").append(CommonUtil.addCDATA(contact)).append("</contact>");
        }
        sb.append("</getUniMsgReq></getUniMsg>");
        return sb.toString();
    }
}
