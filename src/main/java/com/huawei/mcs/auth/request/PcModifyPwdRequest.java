/*
 * Changes a password. The body is PcModifyPWDInput.pack(). The headers add gzip acceptance and,
 * when enabled and not already set, a route code built from input.user and input.usertype. Success
 * only logs and error does nothing, and both return 0 without reading the reply. input must be set
 * before the body and headers are built.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.modifypwd.PcModifyPWDInput;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class PcModifyPwdRequest extends AuthRequest
{
    // ====== 输入 =====
    public PcModifyPWDInput input;

    /**
     * 构造函数
     */
    public PcModifyPwdRequest(Object token, McsCallback callback)
    {
        super(token, callback);
    }

    @Override
    protected int onSuccess()
    {
        Logger.d("PcModifyPWD", "PcModifyPWD onSuccess.");
        return 0;
    }

    @Override
    protected String getRequestBody()
    {
        try
        {
            if (input == null)
            {
                // sneakyThrow rethrows this checked exception unchanged instead of wrapping it.
                throw new McsException(McsError.IllegalInputParam, "PcModifyPWD pack() getModifyPWDInput is null.", 0);
            }
            return input.pack();
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    /**
     * 设置必需的请求头
     */
    @Override
    protected void setRequestHead()
    {
        // Base headers first. The route header is added only when no value is present yet.
        super.setRequestHead();

        //支持GZip压缩响应
        if (McsConfig.getObjectConvert("Mcs_GZip_Response", true))
        {
            mRequestHeadMap.put("Accept-Encoding", "gzip,deflate");
        }

        if (McsConfig.getObjectConvert("autoFillRouteCode", true) &&
                StringUtil.isNullOrEmpty(mRequestHeadMap.get("x-ExpRoute-Code")))
        {
            String routerCode = input.user;
            String type = null;
            // usertype "0" maps to type 2, and "10" and "11" map to themselves. For example, user
            // "u1" with usertype "11" gives "routeCode=u1,type=11". Any other usertype sets no
            // header.
            if ("0".equals(input.usertype))
            {
                type = "2";
            }
            else if ("10".equals(input.usertype))
            {
                type = "10";
            }
            else if ("11".equals(input.usertype))
            {
                type = "11";
            }
            if (type != null)
            {
                StringBuffer buffer = new StringBuffer().append("routeCode=").append(routerCode).append(",type=").append(type);
                mRequestHeadMap.put("x-ExpRoute-Code", buffer.toString());
            }
        }
    }

    @Override
    protected String getRequestUrl()
    {
        return "tellin/pcmodifyPWD.do";
    }

    @Override
    protected int onError()
    {
        // The reply is not examined on error.
        return 0;
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The erased cast rethrows the original Throwable; the method never returns normally.
        throw (T) thrown;
    }
}
