/*
 * MAIN API stand-in, SSOHandler: whether a number is a local (this province's) number that can
 * log in, which the data's accounts are.
 */
package standin.main;

import com.google.gson.JsonObject;

import standin.authn.AuthnApi;

public final class SSOHandler {
    private SSOHandler() {
    }

    public static JsonObject isQhMobile(MainCall call) {
        if (AuthnApi.account(call.server, call.param("mobile")) == null) {
            return MainCall.fail("非本省移动号码，请使用本省移动号码登录");
        }
        return MainCall.ok(null);
    }
}
