/*
 * MAIN API stand-in, LoginHandler: password login, logout, and the SMS code and reset or change
 * of the service password, checked against the data's accounts (phone, password, idCard).
 */
package standin.main;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.util.EncryptUtil;

import java.security.SecureRandom;
import java.util.UUID;

import standin.authn.AuthnApi;

public final class LoginHandler {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginHandler() {
    }

    /** Password login: {mobile (encrypted), userToken} for the account's number and password. */
    public static JsonObject login(MainCall call) {
        String phone = call.param("mobile");
        JsonObject account = AuthnApi.account(call.server, phone);
        if (account == null) {
            return MainCall.fail("该号码不是移动吧用户");
        }
        if (!account.get("password").getAsString().equals(call.param("loginPwd"))) {
            return MainCall.fail("服务密码错误");
        }
        JsonObject out = new JsonObject();
        out.addProperty("mobile", EncryptUtil.encrypt(phone));
        out.addProperty("userToken", Sessions.open(call.server, phone));
        return MainCall.ok(out);
    }

    /** Closes the session of the request's cookie. */
    public static JsonObject loginOut(MainCall call) {
        Sessions.close(call.server, call.header("Cookie"));
        return MainCall.ok(null);
    }

    /**
     * Sends a 6-digit code to an account's number (printed, as the SMS it stands for) and keeps it
     * for the SMS session that the answer's cookie opens.
     */
    public static JsonObject ResetPwdSmsCode(MainCall call) {
        String phone = call.param("mobile");
        if (AuthnApi.account(call.server, phone) == null) {
            return MainCall.fail("该号码不是移动吧用户");
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("code", code);
        MainCall.section(call.app(), "smsCodes").add(session, sent);
        call.setCookie("JSESSIONID=" + session);
        System.out.println("stand-in SMS to " + phone + ": " + code);
        return MainCall.ok(null);
    }

    /**
     * updateType "0": reset with the SMS session's code, the number and the ID card number;
     * updateType "1": change by the logged-in user with the old password.
     */
    public static JsonObject resetPwd(MainCall call) {
        String newPwd = call.param("newPwd");
        if (newPwd == null || !newPwd.matches("\\d{6}")) {
            return MainCall.fail("新密码须为6位数字");
        }
        JsonObject account;
        if ("1".equals(call.param("updateType"))) {
            account = call.account();
            if (account == null) {
                return MainCall.fail("请先登录");
            }
            if (!account.get("password").getAsString().equals(call.param("oldPwd"))) {
                return MainCall.fail("原密码错误");
            }
        } else {
            String cookie = call.header("Cookie");
            String session = cookie == null ? "" : cookie.substring(cookie.lastIndexOf('=') + 1);
            JsonObject sent = MainCall.section(call.app(), "smsCodes").getAsJsonObject(session);
            String phone = call.param("mobile");
            if (sent == null || !sent.get("phone").getAsString().equals(phone)
                    || !sent.get("code").getAsString().equals(call.param("smsCode"))) {
                return MainCall.fail("短信验证码错误");
            }
            account = AuthnApi.account(call.server, phone);
            if (account == null || !account.has("idCard")
                    || !account.get("idCard").getAsString().equalsIgnoreCase(call.param("cardNo"))) {
                return MainCall.fail("证件号码与机主信息不符");
            }
            MainCall.section(call.app(), "smsCodes").remove(session);
        }
        account.addProperty("password", newPwd);
        return MainCall.ok(null);
    }
}
