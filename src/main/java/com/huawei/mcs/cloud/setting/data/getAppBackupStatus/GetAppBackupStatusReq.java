/*
 * Builds the XML body for an app backup status request from an account, two agent strings, two
 * ints and a list of App entries. pack validates through checkInput, writes the scalar fields,
 * then asks each App to serialize itself with its own pack and joins the results inside the apps
 * element. Any validation failure leaves pack as an McsException rethrown unchecked.
 */
package com.huawei.mcs.cloud.setting.data.getAppBackupStatus;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.cloud.setting.data.App;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

public class GetAppBackupStatusReq extends McsInput {

    public String account;

    public String userAgent;

    public String ua;

    public int os;

    public int needMmUrl;

    public App[] apps;

    @Override
    public String pack() {
        checkInput();
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getAppBackupStatus>");
        sb.append("<getAppBackupStatusReq>");
        sb.append("<account>");
        sb.append(account);
        sb.append("</account>");

        sb.append("<userAgent>");
        sb.append(CommonUtil.addCDATA(userAgent));
        sb.append("</userAgent>");

        sb.append("<ua>");
        sb.append(ua);
        sb.append("</ua>");

        sb.append("<os>");
        sb.append(os);
        sb.append("</os>");

        sb.append("<needMmUrl>");
        sb.append(needMmUrl);
        sb.append("</needMmUrl>");

        // apps.length is read here without a null check, which relies on checkInput having already
        // rejected a null or empty apps array.
        sb.append("<apps length=\"");
        sb.append(apps.length);
        sb.append("\">");
        // Entries are written in array order, one fragment per App, so the length attribute equals
        // the number of App fragments that follow.
        for (App app : apps) {
            sb.append(app.pack());
        }
        sb.append("</apps>");
        sb.append("</getAppBackupStatusReq>");
        sb.append("</getAppBackupStatus>");
        return sb.toString();
    }

    private void checkInput() {
        try {
            if (StringUtil.isNullOrEmpty(account)) {
                throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
            }

            if (StringUtil.isNullOrEmpty(userAgent)) {
                throw new McsException(McsError.IllegalInputParam, "userAgent is null or empty", 0);
            }

            if (StringUtil.isNullOrEmpty(ua)) {
                throw new McsException(McsError.IllegalInputParam, "ua is null or empty", 0);
            }

            // Unlike the other requests here, an empty array is an error rather than an empty
            // element, so at least one App must be supplied.
            if (CommonUtil.isObjArrayNullOrEmpty(apps)) {
                throw new McsException(McsError.IllegalInputParam, "apps is null or empty", 0);
            }
        } catch (McsException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
