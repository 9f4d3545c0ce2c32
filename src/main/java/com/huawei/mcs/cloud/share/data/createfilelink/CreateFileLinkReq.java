/*
 * Builds the XML body of a create-file-link request. pack first validates account, contentID and
 * expandParams, then writes every field in a fixed order under
 * <createFileLink><createFileLinkReq>. Expiration, download count and interval have defaults
 * (604800 seconds, which is seven days, then 20 and -1), so a caller may set only account,
 * contentID and linkType. String values are appended as given, without XML escaping.
 */
package com.huawei.mcs.cloud.share.data.createfilelink;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * 
 * 创建外链请求类
 *
 */
public class CreateFileLinkReq extends McsInput{
    
    /**
     * The three limits are character counts checked by checkInput. A value of exactly 128, 64 or
     * 1024 characters still passes.
     */
    private static final int ACCOUNT_MAXLENGHT = 128;
    
    private static final int CONTENTID_MAXLENGHT = 64;
    
    private static final int EXPANDPARAMS_MAXLENGHT = 1024;
    
    public String account;
    
    public String contentID;
    
    /**
     * linkType has no default and is not validated, so an unset value is sent as 0.
     */
    public int linkType;
    
    // 默认7天
    public int expiration = 7 * 24 * 3600;
    
    // 有效下载次数，默认20
    public int maxDownloadTimes = 20;
    
    /**
     * Optional. A null or empty value is sent as an empty <expandParams></expandParams> element.
     */
    public String expandParams;
    
    // 下载间隔，默认-1
    public int interval = -1;
        
    @Override
    public String pack() {
        // Validation runs before any output is built, so an invalid field throws and no partial
        // XML is returned.
        checkInput();
        
        StringBuffer req = new StringBuffer();
        req.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        req.append("<createFileLink>");
        req.append("<createFileLinkReq>");
        req.append("<account>").append(account).append("</account>");
        req.append("<contentID>").append(contentID).append("</contentID>");
        req.append("<linkType>").append(linkType).append("</linkType>");
        req.append("<expiration>").append(expiration).append("</expiration>");
        req.append("<maxDownloadTimes>").append(maxDownloadTimes).append("</maxDownloadTimes>");
        req.append("<interval>").append(interval).append("</interval>");
        // Without this step, StringBuffer.append would write the text "null" for a null string.
        // Note that pack also stores "" back into the field.
        if (StringUtil.isNullOrEmpty(expandParams)) {
            expandParams = "";
        }
        req.append("<expandParams>").append(expandParams).append("</expandParams>");
        req.append("</createFileLinkReq>");
        req.append("</createFileLink>");
        return req.toString();
    }
    
    @SneakyThrows
    private void checkInput() {
        if (StringUtil.isNullOrEmpty(account) || account.length() > ACCOUNT_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() account is null or error.", 0);
        }
        if (StringUtil.isNullOrEmpty(contentID) || contentID.length() > CONTENTID_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() contentID is null or error.", 0);
        }
        // expandParams is checked only for length, because an absent value is allowed.
        if (!StringUtil.isNullOrEmpty(expandParams) && expandParams.length() > EXPANDPARAMS_MAXLENGHT) {
            throw new McsException(McsError.IllegalInputParam, "GetOutLink pack() expandParams is error.", 0);
        }
    }
    
    @Override
    public String toString() {
        return "CreateFileLinkReq [account=" + account + ", contentID=" + contentID + ", linkType=" + linkType
            + ", expiration=" + expiration + ", maxDownloadTimes=" + maxDownloadTimes + ", interval=" + interval
            + ", expandParams=" + expandParams + "]";
    }
    
}
