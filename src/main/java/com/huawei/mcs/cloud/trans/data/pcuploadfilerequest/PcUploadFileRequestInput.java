/*
 * Builds the XML body of an upload request for one or more files. It checks the owner and the
 * list, packs each UploadContentInfo in order, and wraps them with the file count, total size,
 * target catalog and same-name rule.
 */
package com.huawei.mcs.cloud.trans.data.pcuploadfilerequest;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.cloud.trans.data.UploadContentInfo;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * Asks to upload files into a catalog of the owner's disk. operation: 0 keeps an existing file of
 * the same name (the new one is renamed), 1 overwrites it.
 */
public class PcUploadFileRequestInput extends McsInput {
    public String ownerMSISDN;
    public String parentCatalogID;
    public UploadContentInfo[] uploadContentList;
    public int operation;

    @Override
    @SneakyThrows
    public String pack() {
        if (StringUtil.isNullOrEmpty(ownerMSISDN)) {
            throw new McsException(McsError.IllegalInputParam, "pcUploadFileRequest ownerMSISDN is null", 0);
        }
        // A null or zero-length array fails here, so fileCount and the length attribute of the
        // list are always at least 1.
        if (CommonUtil.isObjArrayNullOrEmpty(uploadContentList)) {
            throw new McsException(McsError.IllegalInputParam, "pcUploadFileRequest uploadContentList is empty", 0);
        }
        // A single pass both sums the sizes and packs each entry, so totalSize always matches the
        // packed list; for example, files of 100 and 250 bytes give totalSize 350.
        long totalSize = 0;
        StringBuffer contents = new StringBuffer();
        for (UploadContentInfo content : uploadContentList) {
            totalSize += content.contentSize;
            contents.append(content.pack());
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<pcUploadFileRequest>");
        sb.append("<ownerMSISDN>").append(ownerMSISDN).append("</ownerMSISDN>");
        sb.append("<fileCount>").append(uploadContentList.length).append("</fileCount>");
        sb.append("<totalSize>").append(totalSize).append("</totalSize>");
        sb.append("<uploadContentList length=\"").append(uploadContentList.length).append("\">");
        sb.append(contents);
        sb.append("</uploadContentList>");
        // A null catalog is sent as an empty element rather than left out.
        sb.append("<parentCatalogID>").append(parentCatalogID == null ? "" : parentCatalogID).append("</parentCatalogID>");
        sb.append("<operation>").append(operation).append("</operation>");
        sb.append("</pcUploadFileRequest>");
        return sb.toString();
    }
}
