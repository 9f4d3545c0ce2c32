/*
 * Builds the XML body for an events query from public fields: an event id list, a space filter, an
 * index range and a time window. pack first runs checkInput, whose failures escape as an
 * McsException through sneakyThrow, then writes the elements in a fixed order. Optional values
 * become empty elements rather than being dropped, so every valid request produces the same set of
 * elements.
 */
package com.huawei.mcs.cloud.setting.data.getEvents;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

public class GetEventsReq extends McsInput {

    public String account;

    public String eventSort;

    public String[] eventIDs;

    public int spaceSort;

    // required when spaceSort == 2
    public String spaceOwner;

    public int bNum;

    public int eNum;

    public String bTime;

    public String eTime;

    @Override
    public String pack() {
        checkInput();
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<getEvents>");
        sb.append("<getEventsReq>");
        sb.append("<account>");
        sb.append(account);
        sb.append("</account>");
        // A null or empty id array is written as an open and close pair rather than a self-closing
        // tag. A non-empty one carries a length attribute matching its item count, so three ids
        // give length="3".
        if (CommonUtil.isStrArrayNullOrEmpty(eventIDs)) {
            sb.append("<eventIDs></eventIDs>");
        }
        else {
            sb.append("<eventIDs length=\"").append(eventIDs.length).append("\">");
            for (String event : eventIDs) {
                sb.append("<item>");
                sb.append(event);
                sb.append("</item>");
            }
            sb.append("</eventIDs>");
        }
        sb.append("<eventSort>");
        sb.append(eventSort);
        sb.append("</eventSort>");
        sb.append("<spaceSort>");
        sb.append(spaceSort);
        sb.append("</spaceSort>");
        // spaceOwner is optional unless spaceSort is 2; with spaceSort 1 and no owner, it is
        // emitted as a self-closing spaceOwner element.
        if (StringUtil.isNullOrEmpty(spaceOwner)) {
            sb.append("<spaceOwner/>");
        }
        else {
            sb.append("<spaceOwner>");
            sb.append(spaceOwner);
            sb.append("</spaceOwner>");
        }
        sb.append("<bNum>");
        sb.append(bNum);
        sb.append("</bNum>");
        sb.append("<eNum>");
        sb.append(eNum);
        sb.append("</eNum>");
        // bTime and eTime are not validated, so either may be absent on its own, and each becomes
        // a self-closing element when null or empty.
        if (StringUtil.isNullOrEmpty(bTime)) {
            sb.append("<bTime/>");
        }
        else {
            sb.append("<bTime>");
            sb.append(bTime);
            sb.append("</bTime>");
        }
        if (StringUtil.isNullOrEmpty(eTime)) {
            sb.append("<eTime/>");
        }
        else {
            sb.append("<eTime>");
            sb.append(eTime);
            sb.append("</eTime>");
        }
        sb.append("</getEventsReq>");
        sb.append("</getEvents>");
        return sb.toString();
    }

    private void checkInput() {
        try {
            if (StringUtil.isNullOrEmpty(account)) {
                throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
            }

            if (StringUtil.isNullOrEmpty(eventSort)) {
                throw new McsException(McsError.IllegalInputParam, "eventSort is null or empty", 0);
            }

            // The owner rule applies only to the value 2; any other spaceSort, including the
            // default 0, accepts a missing spaceOwner.
            if (spaceSort == 2 && StringUtil.isNullOrEmpty(spaceOwner)) {
                throw new McsException(McsError.IllegalInputParam, "spaceOwner is null or empty when spaceSort == 2", 0);
            }

            if (eNum < bNum) {
                throw new McsException(McsError.IllegalInputParam, "eNum can not be smaller than bNum", 0);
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
