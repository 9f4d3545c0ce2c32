/*
 * MAIN API stand-in, SSONewHandler: login with a token, either one that the sign-in stand-in
 * (AuthnApi) issued for an account, or the userToken of a session still open (auto login).
 */
package standin.main;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.util.EncryptUtil;

import standin.authn.AuthnApi;

public final class SSONewHandler {
    private SSONewHandler() {
    }

    /** A new session: {mobile (encrypted), userToken}; refused for an unknown or closed token. */
    public static JsonObject login(MainCall call) {
        String token = call.param("token");
        String phone = AuthnApi.phoneOf(call.server, token);
        if (phone == null) {
            phone = Sessions.phoneOf(call.server, token);
            Sessions.close(call.server, token);
        }
        if (phone == null || AuthnApi.account(call.server, phone) == null) {
            return MainCall.fail("登录已失效，请重新登录");
        }
        JsonObject out = new JsonObject();
        out.addProperty("mobile", EncryptUtil.encrypt(phone));
        out.addProperty("userToken", Sessions.open(call.server, phone));
        return MainCall.ok(out);
    }
}
