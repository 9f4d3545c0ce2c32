/*
 * Serializes a new-event request to XML. pack calls checkInput, which requires only account, then
 * writes elements in a fixed order: account, eventType, space, subObjects, objectNum, clientType
 * and extInfo. The two int fields are always written, as 0 when never set. Each string field other
 * than account becomes a self-closing element when null or empty, so every element appears in the
 * output. subObjects, clientType and extInfo pass through CommonUtil.addCDATA, while account and
 * space are appended as given.
 */
package com.huawei.mcs.cloud.setting.data.newEvent;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

public class NewEventReq extends McsInput {
    public String account;

    public int eventType;

    public String space;

    public String subObjects;

    public int objectNum;

    public String clientType;

    // 新事件扩展信息
    public String extInfo;

    /**
     * Only account is mandatory here; every other field may be left unset and still produces its
     * element.
     */
    private void checkInput() {
        if (StringUtil.isNullOrEmpty(account)) {
            throw sneakyThrow(new McsException(McsError.IllegalInputParam, "account is null or empty", 0));
        }
    }

    @Override
    public String pack() {
        checkInput();

        StringBuffer sb = new StringBuffer();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<newEvent>");
        sb.append("<newEventReq>");

        sb.append("<account>");
        sb.append(this.account);
        sb.append("</account>");

        sb.append("<eventType>");
        sb.append(this.eventType);
        sb.append("</eventType>");

        // space
        if (StringUtil.isNullOrEmpty(this.space)) {
            sb.append("<space/>");
        } else {
            sb.append("<space>");
            sb.append(this.space);
            sb.append("</space>");
        }

        // subObjects
        if (StringUtil.isNullOrEmpty(this.subObjects)) {
            sb.append("<subObjects/>");
        } else {
            sb.append("<subObjects>");
            sb.append(CommonUtil.addCDATA(this.subObjects));
            sb.append("</subObjects>");
        }

        // objectNum is written exactly as assigned, with no relation checked against subObjects.
        sb.append("<objectNum>");
        sb.append(this.objectNum);
        sb.append("</objectNum>");

        // clientType
        if (StringUtil.isNullOrEmpty(this.clientType)) {
            sb.append("<clientType/>");
        } else {
            sb.append("<clientType>");
            sb.append(CommonUtil.addCDATA(this.clientType));
            sb.append("</clientType>");
        }

        // extInfo
        if (StringUtil.isNullOrEmpty(this.extInfo)) {
            sb.append("<extInfo/>");
        } else {
            sb.append("<extInfo>");
            sb.append(CommonUtil.addCDATA(this.extInfo));
            sb.append("</extInfo>");
        }

        sb.append("</newEventReq>");
        sb.append("</newEvent>");

        return sb.toString();
    }

    // Throws the checked McsException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
