/*
 * Builds the qryUserExternInfo query, which carries only the account, and logs the packed XML at
 * debug level before returning it. Unlike the other requests here, it writes no XML declaration
 * and validates inline in pack rather than in a separate checkInput.
 */
package com.huawei.mcs.cloud.setting.data.userExt;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * 
 * 功能描述：查询用户扩展信息接口入参XML格式定义： <br> <qryUserExternInfo> 
 * <br> <qryUserExternInfoReq> <br> <account>帐号</account> <br> </qryUserExternInfoReq> <br> </qryUserExternInfo> <br>
 */
public class QryUserExternInfoReq extends McsInput
{

    public String account;

    @Override
    @SneakyThrows
    public String pack()
    {
        // A null or empty account throws before any buffer is built, so nothing is logged in that
        // case.
        if (StringUtil.isNullOrEmpty(account))
        {
            throw new McsException(McsError.IllegalInputParam, "SetUserExternInfoReq pack() account is null or error.", 0);
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("<qryUserExternInfo>");
        buffer.append("<qryUserExternInfoReq>");
        buffer.append("<account>");
        buffer.append(account);
        buffer.append("</account>");
        buffer.append("</qryUserExternInfoReq>");
        buffer.append("</qryUserExternInfo>");
        
        Logger.d("QryUserExternInfoReq", "input.pack, packedData = " + buffer.toString());
        return buffer.toString();
    }
}
