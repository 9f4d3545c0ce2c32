/*
 * Stand-in for the OLD API's /smsPwdLogin calls (see OldApi): password login (p is the MD5 of
 * the account's password), SMS code login, sending and checking SMS codes, password change, the
 * start-up prompt, checking a number against its ID card (broadband) and the QR login (freeLogin:
 * the signed-in user confirms a login code of data old.loginCodes, which then names that user). A
 * sent code is kept in the account's "smsCode" field, where the phone would receive it.
 */
package standin.old;

import com.google.gson.JsonObject;

import java.util.Random;

public final class SmsPwdLogin {
    private static final Random RANDOM = new Random();

    private SmsPwdLogin() {
    }

    public static JsonObject pwdLogin(OldApi.Call call) {
        JsonObject account = call.account(call.param("m"));
        if (account == null || !OldApi.md5(OldApi.text(account, "password")).equalsIgnoreCase(call.param("p"))) {
            return OldApi.result(OldApi.FAILED, "手机号码或服务密码错误");
        }
        call.signIn(call.param("m"), false);
        return user(account);
    }

    public static JsonObject smsLogin(OldApi.Call call) {
        JsonObject account = call.account(call.param("m"));
        if (account == null || !takeCode(call, account, call.param("p"))) {
            return OldApi.result(OldApi.FAILED, "短信验证码错误");
        }
        call.signIn(call.param("m"), true);
        return user(account);
    }

    public static JsonObject sendSSOSmsCode(OldApi.Call call) {
        return sendCode(call, call.account(call.param("number")));
    }

    /** number, or the signed-in user when it is empty */
    public static JsonObject sendSmsCode(OldApi.Call call) {
        String number = call.param("number");
        return sendCode(call, number.isEmpty() ? call.user() : call.account(number));
    }

    public static JsonObject ckeckSmsCode(OldApi.Call call) {
        JsonObject account = call.param("m").isEmpty() ? call.user() : call.account(call.param("m"));
        if (account == null || !takeCode(call, account, call.param("p"))) {
            return OldApi.result(OldApi.FAILED, "短信验证码错误");
        }
        return OldApi.ok();
    }

    /** checks the SMS code and, with checkOld "1", the old password; then sets the new one */
    public static JsonObject changePwd(OldApi.Call call) {
        JsonObject account = call.account(call.param("mobile"));
        if (account == null) {
            return OldApi.result(OldApi.FAILED, "号码不存在");
        }
        if ("1".equals(call.param("checkOld")) && !OldApi.text(account, "password").equals(call.param("oldPwd"))) {
            return OldApi.result(OldApi.FAILED, "原密码错误");
        }
        if (!takeCode(call, account, call.param("smsCode"))) {
            return OldApi.result(OldApi.FAILED, "短信验证码错误");
        }
        account.addProperty("password", call.param("newPwd"));
        call.server.save();
        return OldApi.result(OldApi.OK, "密码修改成功");
    }

    /** the prompt (data old.queryShow.show) and the ad (old.queryShow.ad) shown at start, when set */
    public static JsonObject queryShow(OldApi.Call call) {
        JsonObject out = OldApi.ok();
        JsonObject show = OldApi.section(call.server, "queryShow");
        for (String key : new String[]{"show", "ad"}) {
            if (show.has(key)) {
                out.add(key, show.get(key));
            }
        }
        return out;
    }

    public static JsonObject freeLogin(OldApi.Call call) {
        JsonObject user = call.user();
        if (user == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject codes = OldApi.section(call.server, "loginCodes");
        String codeid = call.param("codeid");
        if (!codes.has(codeid) || !codes.get(codeid).getAsString().isEmpty()) {
            return OldApi.result(OldApi.FAILED, "二维码已失效");
        }
        codes.addProperty(codeid, OldApi.text(user, "phone"));
        call.server.save();
        return OldApi.result(OldApi.OK, "登录成功");
    }

    static JsonObject user(JsonObject account) {
        JsonObject out = OldApi.ok();
        out.addProperty("mobile", OldApi.text(account, "phone"));
        out.addProperty("userName", OldApi.text(account, "name"));
        out.addProperty("userAreaNum", OldApi.text(account, "areaNum"));
        out.addProperty("clientLoginState", 1);
        return out;
    }

    private static JsonObject sendCode(OldApi.Call call, JsonObject account) {
        if (account == null) {
            return OldApi.result(OldApi.FAILED, "号码不存在");
        }
        account.addProperty("smsCode", String.format("%06d", RANDOM.nextInt(1000000)));
        call.server.save();
        return OldApi.result(OldApi.OK, "验证码已发送");
    }

    /** true when code is the account's last sent code, which is then used up */
    private static boolean takeCode(OldApi.Call call, JsonObject account, String code) {
        String sent = OldApi.text(account, "smsCode");
        if (sent.isEmpty() || !sent.equals(code)) {
            return false;
        }
        account.remove("smsCode");
        call.server.save();
        return true;
    }

    /** whether the number is one of the data's accounts and the ID card number (cardType 1) is its "idCard" */
    public static JsonObject checkUserInfo(OldApi.Call call) {
        JsonObject account = call.account(call.param("mobile"));
        if (account == null || !"1".equals(call.param("cardType"))
                || !OldApi.text(account, "idCard").equalsIgnoreCase(call.param("cardNum"))) {
            return OldApi.result(OldApi.FAILED, "号码与证件信息不符");
        }
        return OldApi.ok();
    }
}
