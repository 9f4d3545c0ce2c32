/*
 * Builds the setUserExternInfo request that sets a portraitId for an account, logging the packed
 * XML at debug level before returning it. pack validates only account, inline, and writes
 * portraitId into its element as given.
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
 * 功能描述：设置用户扩展信息接口入参XML格式定义： <br> <?xml version="1.0" encoding="UTF-8"?> <br> <setUserExternInfo> 
 * <br> <setUserExternInfoReq> 
 * <br> <account>帐号</account> 
 * <br> <portraitId>100</portraitId> 
 * <br> </setUserExternInfoReq> 
 * <br> </setUserExternInfo>
 */
public class SetUserExternInfoReq extends McsInput
{

    public String account;

    public String portraitId;

    @Override
    @SneakyThrows
    public String pack()
    {
        // The check runs first so that a missing account throws before anything is built or
        // logged.
        if (StringUtil.isNullOrEmpty(account))
        {
            throw new McsException(McsError.IllegalInputParam, "SetUserExternInfoReq pack() account is null or error.", 0);
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<setUserExternInfo>");
        buffer.append("<setUserExternInfoReq>");
        buffer.append("<account>");
        buffer.append(account);
        buffer.append("</account>");
        // Unlike account, portraitId is not checked; the value is appended directly, e.g. "100"
        // gives <portraitId>100</portraitId>.
        buffer.append("<portraitId>");
        buffer.append(portraitId);
        buffer.append("</portraitId>");
        buffer.append("</setUserExternInfoReq>");
        buffer.append("</setUserExternInfo>");
        Logger.d("SetUserExternInfoReq", "input.pack, packedData = " + buffer.toString());
        return buffer.toString();
    }
}
