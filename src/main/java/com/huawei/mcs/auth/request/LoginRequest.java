/*
 * Logs in and turns the server's reply into loginOutput. loginInput must be set before the request
 * is built: getRequestBody packs it, setRequestHead reads its user and userType, and parseResponse
 * takes the decryption key from its userPassSha256. onSuccess and onError both send the raw reply
 * through parseResponse. That method decrypts the reply when needed, parses the XML into a map and
 * copies the values into a new LoginOutput through fillLoginResult. A failure at any step is
 * recorded in result as IllegalOutputParam and is not thrown.
 */
package com.huawei.mcs.auth.request;

import com.huawei.mcs.auth.AuthRequest;
import com.huawei.mcs.auth.data.AuthKeys;
import com.huawei.mcs.auth.login.LoginInput;
import com.huawei.mcs.auth.data.login.LoginOutput;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.util.DecodeUtil;
import com.huawei.mcs.util.XmlCommonParser;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import java.util.Map;

public class LoginRequest extends AuthRequest
{
    // ====== 输入 =====
    public LoginInput loginInput;

    // ========== 返回
    public LoginOutput loginOutput;

    /**
     * 构造函数
     */
    public LoginRequest(Object token, McsCallback callback)
    {
        super(token, callback);
    }

    @Override
    protected int onSuccess() {
        try
        {
            // parseResponse replaces loginOutput before it decodes anything, so a reply that fails
            // to decrypt or parse leaves a new, empty or partly filled output, never the one from
            // an earlier call.
            parseResponse(mcsResponse);
            Logger.d("Login", "parse(), output = " + loginOutput);
        }
        catch (Exception e)
        {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e("Login", "parse(), exception = " + e.toString());

            // Both branches return 0, so the caller sees a parse failure only through
            // result.mcsError and result.mcsDesc.
            return 0;
        }
        return 0;
    }

    @Override
    protected int onError() {
        // Error replies go through the same parse, so whatever return code and fields the server
        // sent still reach loginOutput.
        try
        {
            // 解析返回数据
            parseResponse(mcsResponse);
            Logger.d("Login", "parse(), output = " + loginOutput);

        }
        catch (Exception e)
        {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e("Login", "parse(), exception = " + e.toString());

            return 0;
        }
        return 0;
    }

    /**
     * 解析响应，不含 "return" 的响应先用密码摘要前 16 位进行 AES 解密
     * 
     * @param response 响应内容
     */
    private void parseResponse(String response)
    {
        loginOutput = new LoginOutput();
        String data = response;
        // This is a plain substring test on the whole reply. Any reply that does not contain the
        // text "return" is treated as ciphertext. The key is the first 16 characters of
        // userPassSha256. If that value is null or shorter than 16 characters, an exception is
        // thrown, and the caller records it as a parse error.
        if (!response.contains("return"))
        {
            data = DecodeUtil.decryptAES(response, loginInput.userPassSha256.substring(0, 16));
            Logger.d("Login", "data decrypted");
        }
        XmlCommonParser ps = XmlCommonParser.getInstance();
        // The casts in fillLoginResult expect the parser to return nested elements such as
        // clientVersion and the extra-info entry as maps and leaf values as strings. A value of
        // another type throws ClassCastException, which is also reported as a parse error.
        fillLoginResult(loginOutput, ps.parse(data));
    }

    @Override
    protected String getRequestBody()
    {
        try
        {
            // sneakyThrow rethrows the checked McsException unchanged, so callers get the original
            // exception even though this method declares none.
            if (loginInput == null)
            {
            	throw new McsException(McsError.IllegalInputParam, "Login pack() getLoginInput is null.", 0);
            }
            return loginInput.pack();
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }
    
    /**
     * 设置必需的请求头
     */
    protected void setRequestHead()
    {
        // The base headers are set first. The route header is filled only when nothing has set it
        // yet, so a value set earlier is kept.
        super.setRequestHead();
        
        //支持GZip压缩响应
        if (McsConfig.getObjectConvert("Mcs_GZip_Response", true))
        {
        	mRequestHeadMap.put("Accept-Encoding", "gzip,deflate");
        }

        if (McsConfig.getObjectConvert("autoFillRouteCode", true) &&
                StringUtil.isNullOrEmpty(mRequestHeadMap.get("x-ExpRoute-Code")))
        {
            String routerCode = loginInput.user;
            String type = null;
            // userType "0" maps to type 2, and "10" and "11" map to themselves. For example, user
            // "u1" with userType "0" gives "routeCode=u1,type=2". Any other value, null included,
            // leaves the header unset.
            if ("0".equals(loginInput.userType))
            {
                type = "2";
            }
            else if ("10".equals(loginInput.userType))
            {
                type = "10";
            }
            else if ("11".equals(loginInput.userType))
            {
                type = "11";
            }
            if (type != null)
            {
                StringBuffer buffer = new StringBuffer();
                buffer.append("routeCode=").append(routerCode).append(",").append("type=").append(type);
                mRequestHeadMap.put("x-ExpRoute-Code", buffer.toString());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void fillLoginResult(LoginOutput output, Map values)
    {
        // A key missing from the reply leaves the matching field null.
        output.returnCode = (String) values.get("return");
        output.secInfo = (String) values.get(AuthKeys.SEC_INFO);
        output.userId = (String) values.get("userid");
        output.token = (String) values.get("token");
        output.loginId = (String) values.get("loginid");
        output.expireTime = (String) values.get("expiretime");
        output.user = (String) values.get("user");
        output.usrPwd = (String) values.get("usrPwd");
        output.userPassSha256 = (String) values.get(AuthKeys.USER_PASS_SHA256);
        output.nduid = (String) values.get("nduid");
        output.devType = (String) values.get(AuthKeys.DEV_TYPE);
        if (values.get(AuthKeys.EXT_INFO) != null)
        {
            // extInfo is static, so all LoginOutput instances share it. A reply without it keeps
            // the value from an earlier login.
            LoginOutput.extInfo = (Map) values.get(AuthKeys.EXT_INFO);
        }
        output.os = (String) values.get(AuthKeys.OS);
        output.deviceId = (String) values.get(AuthKeys.DEVICE_ID);
        output.language = (String) values.get(AuthKeys.LANGUAGE);
        output.vcStr = (String) values.get(AuthKeys.VC_STR);
        output.dycPwd = (String) values.get(AuthKeys.DYC_PWD);
        output.mac = (String) values.get(AuthKeys.MAC);


        // 客户端版本信息
        Map version = (Map) values.get("clientVersion");
        if (version != null)
        {
            output.clientVersion.name = (String) version.get("name");
            output.clientVersion.version = (String) version.get("version");
            output.clientVersion.description = (String) version.get("description");
            output.clientVersion.url = (String) version.get("url");
            output.clientVersion.forceUpdate = (String) version.get("forceupdate");
            output.clientVersion.md5 = (String) version.get("md5");
            output.clientVersion.size = (String) version.get("size");
            output.clientVersion.updateMode = (String) version.get("updateMode");
        }
    }

    protected String getRequestUrl()
    {
        return "/tellin/login.do";
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)"; the method
        // never returns.
        throw (T) thrown;
    }
}
