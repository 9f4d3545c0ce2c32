/*
 * Serializes a request carrying an account and a list of ids into an XML string through pack,
 * which overrides the McsInput method. pack runs checkInput first, so a null or empty account
 * throws before any text is built.
 */
package com.huawei.mcs.cloud.setting.data.delLoginRec;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

public class DelLoginRecReq extends McsInput {

    public String account;

    public String[] ids;

    @Override
    public String pack() {
        // Validation runs before the buffer exists, so a missing account aborts with the
        // McsException and no partial XML is produced.
        checkInput();
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<delLoginRec>");
        sb.append("<delLoginRecReq>");
        sb.append("<account>");
        sb.append(account);
        sb.append("</account>");
        // A null or empty ids array becomes a self-closing ids element; otherwise the length
        // attribute counts the items, so ids {"a","b"} yields length="2" followed by two item
        // elements.
        if (CommonUtil.isStrArrayNullOrEmpty(ids)) {
            sb.append("<ids/>");
        }
        else {
            sb.append("<ids length=\"").append(ids.length).append("\">");
            for (String id : ids) {
                sb.append("<item>");
                sb.append(id);
                sb.append("</item>");
            }
            sb.append("</ids>");
        }
        sb.append("</delLoginRecReq>");
        sb.append("</delLoginRec>");
        return sb.toString();
    }

    private void checkInput() {
        try {
            if (StringUtil.isNullOrEmpty(account)) {
                throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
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
