/*
 * Builds the XML body for deleting external links by ID for one account. pack validates account
 * and the ID array, then writes each ID as an <item> inside <linkIDs>, with the array size in a
 * length attribute. IDs are appended raw, without escaping.
 */
package com.huawei.mcs.cloud.share.data.deloutlink;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * 删除外链请求类
 * 
 */
public class DelOutLinkReq extends McsInput {
    
    private static final int ACCOUNT_MAXLENGHT = 128;
    
    /**
     * Upper bound on the number of link IDs in one request. Exactly 50 is accepted and 51 is
     * rejected.
     */
    private static final int LIST_MAXLENGHT = 50;
    
    public String account;
    
    public String[] linkIDs;
    
    @Override
    public String pack() {
        checkInput();
        StringBuffer req = new StringBuffer();
        req.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        req.append("<delOutLink>");
        req.append("<delOutLinkReq>");
        req.append("<account>");
        req.append(account);
        req.append("</account>");
        // The length attribute uses single quotes and holds the array size. For example, three IDs
        // produce <linkIDs length= '3'> followed by three <item> elements.
        req.append("<linkIDs length= '");
        req.append(linkIDs.length);
        req.append("'>");
        // A null element inside the array is not rejected and would be written as
        // <item>null</item>.
        for (String id : linkIDs) {
            req.append("<item>");
            req.append(id);
            req.append("</item>");
        }
        req.append("</linkIDs>");
        req.append("</delOutLinkReq>");
        req.append("</delOutLink>");
        return req.toString();
    }
    
    @SneakyThrows
    private void checkInput() {
        if (StringUtil.isNullOrEmpty(account) || account.length() > ACCOUNT_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "DelOutLink pack() Account is null or error.", 0);
        }
        if (linkIDs == null || linkIDs.length < 1) {
            throw new McsException(McsError.IllegalInputParam, "DelOutLink pack() LinkIDs is null.", 0);
        }
        if (linkIDs.length > LIST_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "DelOutLink pack() LinkIDs is more than 50.", 0);
        }
    }
    
}
