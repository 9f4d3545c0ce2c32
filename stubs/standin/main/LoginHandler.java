/*
 * MAIN API stand-in, LoginHandler: loginOut ends the session of the request's cookie.
 */
package standin.main;

import com.google.gson.JsonObject;

public final class LoginHandler {
    private LoginHandler() {
    }

    public static JsonObject loginOut(MainCall call) {
        Sessions.close(call.server, call.header("Cookie"));
        return MainCall.ok(null);
    }
}
