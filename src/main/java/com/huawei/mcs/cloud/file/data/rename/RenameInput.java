/*
 * Checks the number, the ID and the new name, then uses isFile to choose the element names. This
 * lets one class build either an updateContentInfo or an updateCatalogInfo body.
 */
package com.huawei.mcs.cloud.file.data.rename;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/** Gives a content (isFile) or a catalog of the owner's disk a new name. */
public class RenameInput extends McsInput {
    public String msisdn;
    public String id;
    public boolean isFile;
    public String newName;

    @Override
    @SneakyThrows
    public String pack() {
        if (StringUtil.isNullOrEmpty(msisdn) || StringUtil.isNullOrEmpty(id)) {
            throw new McsException(McsError.IllegalInputParam, "rename msisdn or id is null", 0);
        }
        // The name must have 1 to 255 characters and pass containSpecialStrs; a 256-character name
        // fails here.
        if (StringUtil.isNullOrEmpty(newName) || newName.length() > 255 || CommonUtil.containSpecialStrs(newName)) {
            throw new McsException(McsError.IllegalInputParam, "rename newName is error", 0);
        }
        // For a file with id 7, the body is updateContentInfo holding MSISDN, contentID 7 and
        // contentName. Only the name goes through addCDATA.
        String root = isFile ? "updateContentInfo" : "updateCatalogInfo";
        String idName = isFile ? "contentID" : "catalogID";
        String nameName = isFile ? "contentName" : "catalogName";
        return "<" + root + "><MSISDN>" + msisdn + "</MSISDN><" + idName + ">" + id + "</" + idName + "><" + nameName
                + ">" + CommonUtil.addCDATA(newName) + "</" + nameName + "></" + root + ">";
    }
}
