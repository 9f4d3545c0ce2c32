/*
 * Describes a request to create one catalog under a parent and serializes it as a createCatalogExt
 * XML document. pack validates the three required strings first, then writes every field in a
 * fixed order inside createCatalogExtReq.
 */
package com.huawei.mcs.cloud.file.data.creatcatalog;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class CreatCatalogInput extends McsInput {
    public String parentcatalogID;
    public String newcatalogName;
    public String ownerMSISDN;
    public int catalogType;
    /**
     * Defaults to 2 and is sent unchanged; checkInput does not validate it.
     */
    public int manualRename = 2;
    public String path;

    @Override
    public String toString() {
        return "CreatCatalogInput [parentcatalogID=" + parentcatalogID + ", newcatalogName=" + newcatalogName + ", ownerMSISDN=" + ownerMSISDN
                + ", catalogType=" + catalogType + ", path=" + path + "]";
    }

    @Override
    public String pack() {
        checkInput();
        StringBuffer sb = new StringBuffer();
        // Only the new name passes through CommonUtil.addCDATA; the other string fields are
        // appended as they are.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<createCatalogExt>").append("<createCatalogExtReq>")
                .append("<parentCatalogID>").append(parentcatalogID).append("</parentCatalogID>")
                .append("<newCatalogName>").append(CommonUtil.addCDATA(newcatalogName)).append("</newCatalogName>")
                .append("<ownerMSISDN>").append(ownerMSISDN).append("</ownerMSISDN>")
                .append("<catalogType>").append(catalogType).append("</catalogType>")
                .append("<manualRename>").append(manualRename).append("</manualRename>")
                .append("<path>").append(StringUtil.isNullOrEmpty(path) ? "" : path).append("</path>")

                .append("</createCatalogExtReq>").append("</createCatalogExt>");
        return sb.toString();
    }

    /**
     * Limits are: parentcatalogID 1 to 32 characters; newcatalogName 1 to 256 characters with
     * nothing flagged by CommonUtil.containSpecialStrs; ownerMSISDN 1 to 128 characters.
     * catalogType and path are not checked. The first failure throws McsException through
     * SneakyThrows.
     */
    @SneakyThrows
    private void checkInput() {
        if (StringUtil.isNullOrEmpty(parentcatalogID) || parentcatalogID.length() > 32) {
            throw new McsException(McsError.IllegalInputParam, "parentcatalogID is error", 0);
        }
        if (StringUtil.isNullOrEmpty(newcatalogName) || newcatalogName.length() > 256 || CommonUtil.containSpecialStrs(newcatalogName)) {
            throw new McsException(McsError.IllegalInputParam, "newcatalogName is error", 0);
        }

        if (StringUtil.isNullOrEmpty(ownerMSISDN) || ownerMSISDN.length() > 128) {
            throw new McsException(McsError.IllegalInputParam, "ownerMSISDN is error", 0);
        }
    }

}
