/*
 * Packs an array of behavior log strings into a recordOprLogEx XML body. checkInput rejects a null
 * or empty logs array before any output is built. pack then writes a length attribute equal to
 * logs.length, followed by one item element per entry in array order, each passed through
 * CommonUtil.addCDATA.
 */
package com.huawei.mcs.cloud.setting.data.recordOprLogEx;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;

public class UserBehaviorLog extends McsInput {

    private static final String TAG = "UserBehaviorLog";
    public String[] logs;

    private void checkInput() {
        if (CommonUtil.isStrArrayNullOrEmpty(this.logs)) {
            throw sneakyThrow(new McsException(McsError.IllegalInputParam, "logs is null or empty", 0));
        }
    }

    @Override
    public String pack() {
        checkInput();

        StringBuffer sb = new StringBuffer();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<recordOprLogEx>");
        sb.append("<userBehaviorLog length=\"");
        // With logs = {"a", "b"} this gives length="2" and then two item elements.
        sb.append(this.logs.length);
        sb.append("\">");

        for (String log : this.logs) {
            sb.append("<item>");
            sb.append(CommonUtil.addCDATA(log));
            sb.append("</item>");
        }

        sb.append("</userBehaviorLog>");
        sb.append("</recordOprLogEx>");

        // The whole packed body is written to the debug log before it is returned.
        Logger.d(TAG, "input.pack, packedData = " + sb.toString());
        return sb.toString();
    }

    // Throws the checked McsException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
