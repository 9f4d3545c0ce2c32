/*
 * Builds the XML body of a get-external-link request for content IDs and/or catalog IDs. pack runs
 * checkInput, then writes the scalar fields and the three optional lists in a fixed order under
 * <getOutLink><getOutLinkReq>. Each list is written either with a single-quoted length attribute
 * and <item> children, or, when null, as a self-closing element with length '0'. Only desc goes
 * through CommonUtil.addCDATA; the other strings are appended raw. pack also replaces a null desc
 * or dedicatedName with "" in the object itself.
 */
package com.huawei.mcs.cloud.share.data.getoutlink;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import java.util.Arrays;

import lombok.SneakyThrows;

/**
 * 创建外域链接
 * 
 */
public class GetOutLinkReq extends McsInput {
    
    /**
     * Account length limit in characters, so 128 characters is still valid.
     */
    private static final int ACCOUNT_MAXLENGHT = 128;
    
    /**
     * Shared cap of 50 entries applied separately to coIDLst, caIDLst and viewerLst.
     */
    private static final int LIST_MAXLENGHT = 50;
    
    /**
     * 账户名
     */
    public String account;
    
    /**
     * 外链类型
     */
    public int linkType;
    
    /**
     * 是否加密
     */
    public int encrypt;
    
    /**
     * ContentId列表
     */
    public String[] coIDLst;
    
    /**
     * CatalogId列表
     */
    public String[] caIDLst;
    
    /**
     * 公开类型
     */
    public int pubType;
    
    /**
     * 分享描述
     */
    public String desc;
    
    /**
     * 可查看人列表
     */
    public String[] viewerLst;
    
    /**
     * 外链名称
     */
    public String dedicatedName;
    
    /**
     * Arrays.toString renders a null list as "null" instead of throwing.
     */
    @Override
    public String toString() {
        return "GetOutLinkReq [account=" + account + ", linkType=" + linkType + ", encrypt=" + encrypt + ", coIDLst="
            + Arrays.toString(coIDLst) + ", caIDLst=" + Arrays.toString(caIDLst) + ", pubType=" + pubType + ", desc="
            + desc + ", viewerLst=" + Arrays.toString(viewerLst) + ", dedicatedName="
            + dedicatedName + "]";
    }
    
    @Override
    public String pack() {
        // Validation comes first, so pack never returns XML for an invalid request.
        checkInput();
        
        StringBuffer req = new StringBuffer();
        req.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        req.append("<getOutLink>");
        req.append("<getOutLinkReq>");
        
        req.append("<account>");
        req.append(account);
        req.append("</account>");
        
        req.append("<linkType>");
        req.append(linkType);
        req.append("</linkType>");
        
        req.append("<encrypt>");
        req.append(encrypt);
        req.append("</encrypt>");
        
        // 当有入参的时候，用入参生成协议
        if (coIDLst != null) {
            // A non-null but empty array produces <coIDLst length= '0'></coIDLst >, which differs
            // from the self-closing form written for null. That case can reach here when caIDLst
            // is non-empty.
            req.append("<coIDLst length= '" + coIDLst.length + "'>");
            for (String s : coIDLst) {
                req.append("<item>");
                req.append(s);
                req.append("</item>");
            }
            // The closing tag contains a space before '>'. That is still well-formed XML, and the
            // same form is used for caIDLst and viewerLst.
            req.append("</coIDLst >");
        }
        // 当入参为空的时候也要生成<coIDLst length= '0'/>
        else {
            req.append("<coIDLst length= '0'/>");
        }
        
        // Same layout as coIDLst. checkInput guarantees that at least one of the two lists has an
        // entry.
        if (caIDLst != null) {
            req.append("<caIDLst length= '" + caIDLst.length + "'>");
            for (String s : caIDLst) {
                req.append("<item>");
                req.append(s);
                req.append("</item>");
            }
            req.append("</caIDLst >");
        }
        // 当入参为空的时候也要生成<caIDLst length= '0'/>
        else {
            req.append("<caIDLst length= '0'/>");
        }
        
        req.append("<pubType>");
        req.append(pubType);
        req.append("</pubType>");
        
        // desc字段要做处理，防止发送特殊字符失败
        if (desc == null) {
            desc = "";
        }
        req.append("<desc>");
        req.append(CommonUtil.addCDATA(desc));
        req.append("</desc>");
        
        // viewerLst is written the same way as the ID lists. With pubType 2, checkInput has
        // already required it to be non-empty.
        if (this.viewerLst != null) {
            req.append("<viewerLst length= '" + viewerLst.length + "'>");
            for (String s : viewerLst) {
                req.append("<item>");
                req.append(s);
                req.append("</item>");
            }
            req.append("</viewerLst >");
        }
        // 当入参为空的时候也要生成<viewerLst length= '0'/>
        else {
            req.append("<viewerLst length= '0'/>");
        }
        
        // Stores "" back into the field so that a null name is not written as "null". The tag is
        // written with a space before '>'.
        if(dedicatedName == null){
            dedicatedName = "";
        }
        
        req.append("<dedicatedName >").append(dedicatedName).append("</dedicatedName >");
        
        req.append("</getOutLinkReq>");
        req.append("</getOutLink>");
        return req.toString();
    }
    
    /**
     * The rules are checked in order and the first failure throws McsException. For example,
     * account "u", coIDLst null and caIDLst {"c1"} passes. Both lists null or empty fails. pubType
     * 2 with no viewers fails. More than 50 entries in any list fails.
     */
    @SneakyThrows
    private void checkInput() {
        if (StringUtil.isNullOrEmpty(account) || account.length() > ACCOUNT_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() account is null or error.", 0);
        }
        
        if (CommonUtil.isStrArrayNullOrEmpty(caIDLst) && CommonUtil.isStrArrayNullOrEmpty(coIDLst)) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() CaIDLst、CoIDLst is null.", 0);
        }
        
        if (coIDLst != null && coIDLst.length > LIST_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() CoIDLst is more than 50.", 0);
        }
        
        if (caIDLst != null && caIDLst.length > LIST_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() CaIDLst is more than 50.", 0);
        }
        
        // Only pubType 2 requires viewers. Other pubType values accept a null viewerLst.
        if (2 == pubType && CommonUtil.isStrArrayNullOrEmpty(viewerLst)) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() PubType==2;ViewerLst is null.", 0);
        }
        
        if (viewerLst != null && viewerLst.length > LIST_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() ViewerLst is more than 50.", 0);
        }
    }
    
}
