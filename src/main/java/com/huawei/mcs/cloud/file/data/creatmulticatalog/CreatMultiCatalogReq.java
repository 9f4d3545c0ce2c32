/*
 * Describes a request to create child catalogs under one or more parent catalogs and serializes it
 * as a creatMultiCatalog XML document. pack runs checkInput, then covertToString writes the
 * account and hands off to newCtlgToString. That method writes one newCtlg element per entry,
 * holding the parent ID and the names listed by childCtlgNmLstToItem. Serialization relies on
 * checkInput having already rejected null arrays and null entries.
 */
package com.huawei.mcs.cloud.file.data.creatmulticatalog;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import java.util.Arrays;

import lombok.SneakyThrows;

public class CreatMultiCatalogReq extends McsInput {
    /**
     * Caps the sum of child names across all NewCtlg entries, not the count within each entry.
     */
    private static final int MAX_CATALOG_COUNT = 200;

    public String account;
    public NewCtlg[] newCtlgLst;

    @Override
    public String toString() {
        return "CreatMultiCatalogReq [account=" + account + ", newCtlgLst=" + Arrays.toString(newCtlgLst) + "]";
    }

    @Override
    public String pack() {
        checkInput();

        return covertToString();
    }

    private String covertToString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<creatMultiCatalog>")
                .append("<creatMultiCatalogReq>")
                .append("<account>").append(account).append("</account>")
                .append(newCtlgToString(newCtlgLst))

                .append("</creatMultiCatalogReq>").append("</creatMultiCatalog>");

        return sb.toString();
    }

    private String newCtlgToString(NewCtlg[] newCtlgs) {
        StringBuilder sb = new StringBuilder(1024);
        // Through pack this branch is never taken, because checkInput rejects a null or empty
        // newCtlgLst before serialization.
        if (CommonUtil.isObjArrayNullOrEmpty(newCtlgs)) {
            sb.append("<newCtlgLst length=\"0\">");
        } else {
            sb.append("<newCtlgLst length=\"" + newCtlgs.length + "\">");
        }
        for (NewCtlg ctlg : newCtlgs) {
            sb.append("<newCtlg>");
            sb.append("<prtCtlgID>");
            sb.append(ctlg.prtCtlgID);
            sb.append("</prtCtlgID>");

            sb.append(childCtlgNmLstToItem(ctlg.childCtlgNmLst));

            sb.append("</newCtlg>");
        }

        sb.append("</newCtlgLst>");

        return sb.toString();
    }

    /**
     * Writes a childCtlgNmLst element whose length attribute equals the array size, then one item
     * element per name in array order; an empty array gives length 0 and no items.
     */
    private String childCtlgNmLstToItem(String[] childNmLst) {
        StringBuilder sb = new StringBuilder(1024);

        // checkInput rejects a total above MAX_CATALOG_COUNT, so every list is written whole.
        int length = childNmLst.length;

        sb.append("<childCtlgNmLst length=\"" + length + "\">");

        for (int i = 0; i < length; i++) {
            sb.append("<item>");
            sb.append(childNmLst[i]);
            sb.append("</item>");
        }

        sb.append("</childCtlgNmLst>");
        return sb.toString();
    }

    @SneakyThrows
    private void checkInput() {
        // account must have 1 to 128 characters and newCtlgLst at least one element. Entries are
        // then checked in array order, and the first failure throws.
        if (StringUtil.isNullOrEmpty(account) || account.length() > 128) {
            throw new McsException(McsError.IllegalInputParam, "account is error", 0);
        }

        if (CommonUtil.isObjArrayNullOrEmpty(newCtlgLst)) {
            throw new McsException(McsError.IllegalInputParam, "NewCtlgLst length is 0", 0);
        }

        // Keeps a running total of child names across entries. For example, entries with 80, 80
        // and 50 names reach 210 on the third entry and throw, even though each entry is below
        // 1024.
        int totalCount = 0;
        for (NewCtlg ctlg : newCtlgLst) {
            if(ctlg == null) {
                throw new McsException(McsError.IllegalInputParam, "newCtlg is null", 0);
            }

            if (StringUtil.isNullOrEmpty(ctlg.prtCtlgID) || ctlg.prtCtlgID.length() > 32) {
                throw new McsException(McsError.IllegalInputParam, "newCtlgs's prtCtlgID is null or empty", 0);
            }
            // The 1024 per-entry limit is never the one that stops a request, because the 200
            // running total is hit first, so one entry can hold at most 200 names. An empty array
            // passes this check.
            if (ctlg.childCtlgNmLst == null || ctlg.childCtlgNmLst.length > 1024) {
                throw new McsException(McsError.IllegalInputParam, "newCtlgs's childCtlgNmLst is null", 0);
            } else {
                totalCount += ctlg.childCtlgNmLst.length;
                if (totalCount > MAX_CATALOG_COUNT) {
                    throw new McsException(McsError.IllegalInputParam, "newCtlgs's childCtlgNmLst total is over limit", 0);
                }
                // Each name must be non-null and must not be flagged by
                // CommonUtil.containPathSpecialStrs. The null check comes first, so the helper
                // never receives null.
                for (String name : ctlg.childCtlgNmLst) {
                    if (name == null) {
                        throw new McsException(McsError.IllegalInputParam, "newCtlgs's childCtlgName is null", 0);
                    }
                    if (CommonUtil.containPathSpecialStrs(name)) {
                        throw new McsException(McsError.IllegalInputParam, "newCtlgs's childCtlgName is illegal", 0);
                    }
                }
            }
        }
    }

}
