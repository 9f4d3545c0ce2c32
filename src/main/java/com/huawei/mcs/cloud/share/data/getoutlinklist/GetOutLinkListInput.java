/*
 * Builds the getOutLinkLst request XML from the public fields, which the caller sets before
 * calling pack. Before any XML is built, pack checks the account and the page range and throws
 * McsException with IllegalInputParam. @SneakyThrows lets that exception leave pack even though
 * pack declares no throws clause. The fields are then written in a fixed order, with ints as
 * decimal text and unset times as empty elements.
 */
package com.huawei.mcs.cloud.share.data.getoutlinklist;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * Asks for the account's share links bNum to eNum (1-based), of linkType, sorted by srt (0 update
 * time, 1 create time, 2 downloads) in direction srtDr (0 ascending, 1 descending), optionally
 * between bTime and eTime.
 */
public class GetOutLinkListInput extends McsInput {
    public String account;
    public int bNum;
    public int eNum;
    public String bTime;
    public String eTime;
    public int linkType;
    public int srt;
    public int srtDr;

    @Override
    @SneakyThrows
    public String pack() {
        // Null and empty accounts are both refused.
        if (StringUtil.isNullOrEmpty(account)) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLinkLst account is null", 0);
        }
        // With bNum 1 and eNum 20 the check passes, and eNum equal to bNum asks for a single link;
        // bNum 0, or bNum 5 with eNum 4, throws.
        if (bNum < 1 || eNum < bNum) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLinkLst range is wrong", 0);
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getOutLinkLst><getOutLinkLstReq>");
        sb.append("<account>").append(account).append("</account>");
        sb.append("<bNum>").append(bNum).append("</bNum>");
        sb.append("<eNum>").append(eNum).append("</eNum>");
        // A null or empty bound is sent as an empty element, for example <bTime/>, rather than
        // being left out, so the element order stays the same.
        sb.append(StringUtil.isNullOrEmpty(bTime) ? "<bTime/>" : "<bTime>" + bTime + "</bTime>");
        sb.append(StringUtil.isNullOrEmpty(eTime) ? "<eTime/>" : "<eTime>" + eTime + "</eTime>");
        // linkType, srt and srtDr are not range-checked here, so any int is sent as it is.
        sb.append("<linkType>").append(linkType).append("</linkType>");
        sb.append("<srt>").append(srt).append("</srt>");
        sb.append("<srtDr>").append(srtDr).append("</srtDr>");
        sb.append("</getOutLinkLstReq></getOutLinkLst>");
        return sb.toString();
    }
}
