/*
 * Builds the <uploadContentInfo> XML fragment for an upload request from public fields set by the
 * caller. pack first runs checkInput, which throws McsException (undeclared, via @SneakyThrows) on
 * the first field that breaks a length or format rule. It then appends each element in a fixed
 * order, writing empty elements for null strings and nesting the Exif block's own packed XML last.
 * The result carries no XML declaration.
 */
package com.huawei.mcs.cloud.trans.data;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.cloud.Exif;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import java.util.Arrays;

import lombok.SneakyThrows;

/**
 * uploadContentInfo 请求体
 */
public class UploadContentInfo extends McsInput {
    
    public String contentName;
    
    public long contentSize;
    
    public String contentDesc;
    
    public String contentTAGList;
    
    public int comlexFlag;// 枚举类型{0，1} 0：content不为综合内容 1：content为综合内容
    
    public String comlexCID;// 在comlexFlag为1时指定来源的综合内容ID
    
    public String[] resCID;// 在comlexFlag为1时指定来源的相片
    
    public String digest; // 文件的MD5摘要信息
    
    public String updateContentID;
    
    public long fileEtag;// 文件eTag
    
    public long fileVersion; // 文件版本号
    
    public Exif exif;
    
    /**
     * exif is left out of this text even though pack sends it.
     */
    @Override
    public String toString() {
        return "UploadContentInfo [contentName=" + contentName + ", contentSize=" + contentSize + ", contentDesc="
                + contentDesc + ", contentTAGList=" + contentTAGList + ", comlexFlag=" + comlexFlag + ", comlexCID="
                + comlexCID + ", resCID=" + Arrays.toString(resCID) + ", digest=" + digest
                + ", updateContentID=" + updateContentID + ", fileEtag=" + fileEtag + ", fileVersion=" + fileVersion
                + "]";
    }
    
    @Override
    public String pack() {
        checkInput();
        
        StringBuffer sb = new StringBuffer();
        
        sb.append("<uploadContentInfo>");
        sb.append("<contentName>");
        // Only contentName and contentDesc are wrapped in CDATA; the other strings are appended
        // as-is, and null (or empty, for these two) yields an empty element.
        sb.append(StringUtil.isNullOrEmpty(contentName) ? "" : CommonUtil.addCDATA(contentName));
        sb.append("</contentName>");
        
        sb.append("<contentSize>");
        sb.append(contentSize);
        sb.append("</contentSize>");
        
        sb.append("<contentDesc>");
        sb.append(StringUtil.isNullOrEmpty(contentDesc) ? "" : CommonUtil.addCDATA(contentDesc));
        sb.append("</contentDesc>");
        
        sb.append("<contentTAGList>");
        sb.append(contentTAGList == null ? "" : contentTAGList);
        sb.append("</contentTAGList>");
        
        sb.append("<comlexFlag>");
        sb.append(comlexFlag);
        sb.append("</comlexFlag>");
        
        sb.append("<comlexCID>");
        sb.append(comlexCID == null ? "" : comlexCID);
        sb.append("</comlexCID>");
        
        // resCID is written only when the array has entries, with a length attribute equal to its
        // element count; for example {"a","b"} gives <resCID
        // length="2"><item>a</item><item>b</item></resCID>. Otherwise the element is left out
        // entirely rather than written empty.
        if (!CommonUtil.isStrArrayNullOrEmpty(resCID)) {
            sb.append("<resCID length=\"");
            sb.append(resCID.length);
            sb.append("\">");
            
            for (String item : resCID) {
                sb.append("<item>");
                sb.append(item);
                sb.append("</item>");
            }
            sb.append("</resCID>");
        }
        
        sb.append("<digest>");
        sb.append(digest == null ? "" : digest);
        sb.append("</digest>");
        
        sb.append("<updateContentID>");
        sb.append(updateContentID == null ? "" : updateContentID);
        sb.append("</updateContentID>");
        
        sb.append("<fileEtag>");
        sb.append(fileEtag);
        sb.append("</fileEtag>");
        
        sb.append("<fileVersion>");
        sb.append(fileVersion);
        sb.append("</fileVersion>");
        // exif goes inside uploadContentInfo after fileVersion and is skipped when null.
        if (exif != null) {
            sb.append(exif.pack());
        }
        sb.append("</uploadContentInfo>");
        
        return sb.toString();
    }
    
    /**
     * Null fields always pass; limits apply only to values that are present. A throw here stops
     * pack before any XML is built.
     */
    @SneakyThrows
    private void checkInput() {
        if (contentName != null && (contentName.length() > 255 || CommonUtil.containSpecialStrs(contentName))) {
            throw new McsException(McsError.IllegalInputParam, "contentName is error", 0);
        }
        if (contentDesc != null && contentDesc.length() > 255) {
            throw new McsException(McsError.IllegalInputParam, "contentDesc is error", 0);
        }
        
        // Tags are comma-separated, at most 6 of them, each exactly 40 characters. Two
        // 40-character tokens joined by a comma pass, while "a,,b" fails because the empty middle
        // token has length 0; trailing commas are dropped by String.split and do not count.
        if (!StringUtil.isNullOrEmpty(contentTAGList)) {
            String[] strList = contentTAGList.split(",");
            if (strList.length > 6) {
                throw new McsException(McsError.IllegalInputParam, "contentTAGList is error", 0);
            }
            
            for (String string : strList) {
                if (string.length() != 40) {
                    throw new McsException(McsError.IllegalInputParam, "contentTAGList is error", 0);
                }
            }
        }
        
        // IDs and the digest share a 32-character ceiling, which a 32-hex-character MD5 digest
        // fits exactly.
        if (comlexCID != null && comlexCID.length() > 32) {
            throw new McsException(McsError.IllegalInputParam, "comlexCID is error", 0);
        }
        
        if (!CommonUtil.isStrArrayNullOrEmpty(resCID)) {
            for (String string : resCID) {
                if (string.length() > 32) {
                    throw new McsException(McsError.IllegalInputParam, "resCID is error", 0);
                }
            }
        }
        
        if (digest != null && digest.length() > 32) {
            throw new McsException(McsError.IllegalInputParam, "digest is error", 0);
        }
        
        if (updateContentID != null && updateContentID.length() > 32) {
            throw new McsException(McsError.IllegalInputParam, "updateContentID is error", 0);
        }
    }
}
