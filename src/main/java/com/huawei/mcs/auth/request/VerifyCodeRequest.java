/*
 * Asks for a verification code and keeps the raw reply bytes. The body is VerifyCodeInput.pack().
 * setRequestHead adds gzip acceptance and, when enabled and not already set, a route code whose
 * type AccountTypeChecker picks from the account. Checked McsExceptions from both builders leave
 * through sneakyThrow unchanged. On success the base class's byteData becomes verifyCodeData. On
 * error nothing is kept.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.AccountTypeChecker;
import com.huawei.mcs.auth.verifycode.VerifyCodeInput;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.tep.utils.StringUtil;

public class VerifyCodeRequest extends AuthRequest
{
    // ====== 输入 =====
    public VerifyCodeInput input;

    // ========== 返回
    public byte[] verifyCodeData;

    /**
     * 构造函数
     */
    public VerifyCodeRequest(Object token, McsCallback callback)
    {
        super(token, callback);
    }

    @Override
    protected int onSuccess()
    {
        // Only the array reference is assigned; the bytes are not copied.
        verifyCodeData = byteData;
        return 0;
    }

    @Override
    protected String getRequestBody()
    {
        try
        {
            if (input == null)
            {
                throw new McsException(McsError.IllegalInputParam, "VerfyCode pack() input is null.", 0);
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
        try
        {
            // The whole body sits in try because it can throw the checked McsException, which this
            // override cannot declare.
            super.setRequestHead();

            //支持GZip压缩响应
            if (McsConfig.getObjectConvert("Mcs_GZip_Response", true))
            {
                mRequestHeadMap.put("Accept-Encoding", "gzip,deflate");
            }

            if (McsConfig.getObjectConvert("autoFillRouteCode", true) &&
                    StringUtil.isNullOrEmpty(mRequestHeadMap.get("x-ExpRoute-Code")))
            {
                // The account is checked only when the route header must be filled. With
                // autoFillRouteCode off, or a header already present, an empty account passes
                // through here.
                if (StringUtil.isNullOrEmpty(input.account))
                {
                    throw new McsException(McsError.IllegalInputParam,
                            "VerfyCode setRequestHead() account is null or empty.", 0);
                }
                String routerCode = input.account;
                String type = null;
                // 按账号类型决定路由类型
                switch (AccountTypeChecker.getAccountType(input.account))
                {
                    case 1:
                        type = "10";
                        break;
                    case 2:
                        type = "11";
                        break;
                    case 3:
                        type = "5";
                        break;
                    default:
                        break;
                }
                if (type != null)
                {
                    StringBuffer buffer = new StringBuffer().append("routeCode=").append(routerCode).append(",type=").append(type);
                    mRequestHeadMap.put("x-ExpRoute-Code", buffer.toString());
                }
            }
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected String getRequestUrl()
    {
        return "/tellin/verfycode.do";
    }

    @Override
    protected int onError()
    {
        // Returns 0 and leaves verifyCodeData untouched, so it stays null unless a success has set
        // it.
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
