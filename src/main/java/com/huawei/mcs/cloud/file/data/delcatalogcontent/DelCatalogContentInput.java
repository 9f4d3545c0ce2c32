/*
 * Checks the owner number and the two ID arrays, then builds a delCatalogContent body by hand.
 * pack does the checks and joins the parts, while ids writes each array as a list element with a
 * length attribute and one ID child per entry.
 */
package com.huawei.mcs.cloud.file.data.delcatalogcontent;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/** Deletes contents and catalogs (with all they hold) of the owner's disk, by ID. */
public class DelCatalogContentInput extends McsInput {
    public String msisdn;
    public String[] contentIDs;
    public String[] catalogIDs;

    @Override
    @SneakyThrows
    public String pack() {
        // A null or empty number fails before any text is built.
        if (StringUtil.isNullOrEmpty(msisdn)) {
            throw new McsException(McsError.IllegalInputParam, "delCatalogContent msisdn is null", 0);
        }
        // At least one array must hold an ID; either alone may be null or empty.
        if (CommonUtil.isStrArrayNullOrEmpty(contentIDs) && CommonUtil.isStrArrayNullOrEmpty(catalogIDs)) {
            throw new McsException(McsError.IllegalInputParam, "delCatalogContent has nothing to delete", 0);
        }
        // contentIDs are written before catalogIDs, and both list elements are always present,
        // even when one is empty.
        return "<delCatalogContent><msisdn>" + msisdn + "</msisdn>" + ids("contentIDs", contentIDs)
                + ids("catalogIDs", catalogIDs) + "</delCatalogContent>";
    }

    private static String ids(String name, String[] ids) {
        StringBuilder sb = new StringBuilder();
        // A null array counts as length 0 and gives an empty list element; two IDs a and b give
        // length 2 with two ID children.
        int length = ids == null ? 0 : ids.length;
        sb.append('<').append(name).append(" length=\"").append(length).append("\">");
        for (int i = 0; i < length; i++) {
            sb.append("<ID>").append(ids[i]).append("</ID>");
        }
        return sb.append("</").append(name).append('>').toString();
    }
}
