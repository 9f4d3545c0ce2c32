/*
 * Describes a request to copy content items and catalogs into a target catalog and serializes it
 * as a copyContentCatalog XML document. pack runs checkInput before covertToString. covertToString
 * writes msisdn, then one ID list for contents and one for catalogs through stringArray2String,
 * then newCatalogID. Either list may be empty, but not both.
 */
package com.huawei.mcs.cloud.file.data.copycontentcatalog;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import java.util.Arrays;

import lombok.SneakyThrows;

public class CopyContentCatalogInput extends McsInput {
    private static final String CONTENT_LIST_NODE = "contentInfoList";
    private static final String CATALOG_LIST_NODE = "catalogInfoList";

    public String msisdn;
    public String[] contentInfoList;
    public String[] catalogInfoList;
    public String newCatalogID;

    @Override
    public String toString() {
        return "CopyContentCatalogInput [msisdn=" + msisdn + ", contentInfoList=" + Arrays.toString(contentInfoList)
                + ", catalogInfoList=" + Arrays.toString(catalogInfoList) + ", newCatalogID=" + newCatalogID + "]";
    }

    @Override
    public String pack() {
        checkInput();
        return covertToString();
    }

    private String covertToString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<copyContentCatalog>").append("<msisdn>")
                .append(msisdn).append("</msisdn>");
        sb.append(stringArray2String(contentInfoList, CONTENT_LIST_NODE));
        sb.append(stringArray2String(catalogInfoList, CATALOG_LIST_NODE));

        sb.append("<newCatalogID>").append(newCatalogID).append("</newCatalogID>").append("</copyContentCatalog>");
        return sb.toString();
    }

    /**
     * Rules are checked in this order: msisdn has 1 to 128 characters; at least one ID array is
     * non-empty; each array has at most 200 entries; newCatalogID is non-empty. The first rule
     * that fails throws McsException.
     */
    @SneakyThrows
    private void checkInput() {

        if (StringUtil.isNullOrEmpty(msisdn) || msisdn.length() > 128) {
            throw new McsException(McsError.IllegalInputParam, "account is error", 0);
        }

        // The request is rejected only when both arrays are null or empty. For example, a null
        // contentInfoList with a catalogInfoList of 3 IDs passes, while a null one paired with an
        // empty one fails.
        if (CommonUtil.isStrArrayNullOrEmpty(contentInfoList) && CommonUtil.isStrArrayNullOrEmpty(catalogInfoList)) {
            throw new McsException(McsError.IllegalInputParam, "contentInfoList and catalogInfoList is null or empty error", 0);
        }
        if (contentInfoList != null && contentInfoList.length > 200) {
            throw new McsException(McsError.IllegalInputParam, "contentInfoList is error", 0);
        }

        if (catalogInfoList != null && catalogInfoList.length > 200) {
            throw new McsException(McsError.IllegalInputParam, "catalogInfoList is error", 0);
        }

        if (StringUtil.isNullOrEmpty(newCatalogID)) {
            throw new McsException(McsError.IllegalInputParam, "newCatalogID is error", 0);
        }

    }

    /**
     * Wraps each ID in an ID element inside nodeName and sets a length attribute equal to the
     * array size. A null or empty array instead gets length 0 and one empty ID element. For
     * example, two IDs under contentInfoList give length 2 and two ID elements, in array order.
     */
    private String stringArray2String(String[] src, String nodeName) {
        StringBuilder sb = new StringBuilder(1024);
        if (CommonUtil.isStrArrayNullOrEmpty(src)) {
            sb.append("<" + nodeName + " length=\"0\">");
            sb.append("<ID>").append("</ID>");
        } else {
            sb.append("<" + nodeName + " length=\"" + src.length + "\">");
            for (int i = 0; i < src.length; i++) {
                sb.append("<ID>");
                sb.append(src[i]);
                sb.append("</ID>");
            }
        }

        sb.append("</" + nodeName + ">");
        return sb.toString();

    }
}
