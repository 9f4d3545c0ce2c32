/*
 * Logs a session out. The body is LogoutInput.pack(). The headers add gzip acceptance and, when
 * enabled and not already set, a route code taken from the input. Neither onSuccess nor onError
 * reads the reply; both just return 0. input must be set before the body and headers are built.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.logout.LogoutInput;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

public class LogoutRequest extends AuthRequest
{
    private static final String TAG = "Logout";

    // ====== 输入 =====
    public LogoutInput input;

    /**
     * 构造函数
     */
    public LogoutRequest(Object token, McsCallback callback)
    {
        super(token, callback);
    }

    @Override
    protected int onSuccess()
    {
        // Only logs; the response body is ignored.
        Logger.d("Logout", "Logout onSuccess.");
        return 0;
    }

    @Override
    protected String getRequestBody()
    {
        try
        {
            if (input == null)
            {
                // sneakyThrow passes this checked exception on unchanged to whoever asked for the
                // body.
                throw new McsException(McsError.IllegalInputParam, "Logout pack() getLogoutInput is null.", 0);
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
        // The base headers come first. A route header already present is never overwritten.
        super.setRequestHead();

        //支持GZip压缩响应
        if (McsConfig.getObjectConvert("Mcs_GZip_Response", true))
        {
            mRequestHeadMap.put("Accept-Encoding", "gzip,deflate");
        }

        if (McsConfig.getObjectConvert("autoFillRouteCode", true) &&
                StringUtil.isNullOrEmpty(mRequestHeadMap.get("x-ExpRoute-Code")))
        {
            // input is used here without a null check. A non-empty loginid takes precedence and
            // routes with type 3. Otherwise a non-empty msisdn is used. If both are empty, no
            // header is set.
            boolean noLoginId = StringUtil.isNullOrEmpty(input.loginid);
            String routerCode = null;
            String type;
            // For example, loginid "L1" gives "routeCode=L1,type=3", even when msisdn is also set.
            if (!noLoginId)
            {
                routerCode = input.loginid;
                type = "3";
            }
            else if (!StringUtil.isNullOrEmpty(input.msisdn))
            {
                routerCode = input.msisdn;
                // 含 "@" 的账号按邮箱类型路由
                if (input.msisdn.contains("@"))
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
        return "tellin/logout.do";
    }

    @Override
    protected int onError()
    {
        // Nothing is parsed or recorded here on error.
        return 0;
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The erased cast rethrows the original Throwable; the return type exists only so callers
        // can write "throw".
        throw (T) thrown;
    }
}
