/*
 * Checks a dynamic password. The body is VerifyDyncPwdInput.pack(). The headers add gzip
 * acceptance and, when enabled and not already set, a route code taken from msisdn or account.
 * Success only logs and error does nothing, and both return 0 without reading the reply. input
 * must be set before the body and headers are built.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.verifydyncpwd.VerifyDyncPwdInput;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class VerifyDyncPasswdRequest extends AuthRequest
{
    // ====== 输入 =====
    public VerifyDyncPwdInput input;

    /**
     * 构造函数
     */
    public VerifyDyncPasswdRequest(Object token, McsCallback callback)
    {
        super(token, callback);
    }

    @Override
    protected int onSuccess()
    {
        // Only logs; the reply body is not parsed.
        Logger.d("VerifyDyncPasswd", "VerifyDyncPasswd onSuccess.");
        return 0;
    }

    @Override
    protected String getRequestBody()
    {
        try
        {
            if (input == null)
            {
                // sneakyThrow passes this checked exception on unchanged to the code that builds
                // the request.
                throw new McsException(McsError.IllegalInputParam, "VerifyDyncPasswd pack() input is null.", 0);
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
        // Base headers are set first, so a route header that is already filled is kept as it is.
        super.setRequestHead();

        //支持GZip压缩响应
        if (McsConfig.getObjectConvert("Mcs_GZip_Response", true))
        {
            mRequestHeadMap.put("Accept-Encoding", "gzip,deflate");
        }

        if (McsConfig.getObjectConvert("autoFillRouteCode", true) &&
                StringUtil.isNullOrEmpty(mRequestHeadMap.get("x-ExpRoute-Code")))
        {
            // input is used without a null check. A non-empty msisdn takes precedence with
            // type 2. Otherwise the account is used, with type 11 if it contains "@" and 10 if
            // not. If both are empty, no header is set.
            boolean noPhoneNumber = StringUtil.isNullOrEmpty(input.msisdn);
            String routerCode = null;
            String type;
            if (!noPhoneNumber)
            {
                // For example, msisdn "p1" gives "routeCode=p1,type=2" whatever the account
                // holds.
                routerCode = input.msisdn;
                type = "2";
            }
            else if (!StringUtil.isNullOrEmpty(input.account))
            {
                routerCode = input.account;
                // 含 "@" 的账号按邮箱类型路由
                if (input.account.contains("@"))
                {
                    type = "11";
                }
                else
                {
                    type = "10";
                }
            }
            else
            {
                // With no type chosen, the check below skips the header entirely rather than
                // sending "type=null".
                type = null;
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
        return "tellin/verifyDyncPasswd.do";
    }

    @Override
    protected int onError()
    {
        // Error replies are ignored here; nothing is parsed or stored.
        return 0;
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The erased cast rethrows the original Throwable unchanged; the method never returns
        // normally.
        throw (T) thrown;
    }
}
