/*
 * MAIN API stand-in, MyHandler: the "mine" calls. getUpdateVersion answers the data's version
 * (data "app"."version") when it is newer than the client's versionCode header.
 */
package standin.main;

import com.google.gson.JsonObject;

public final class MyHandler {
    private MyHandler() {
    }

    public static JsonObject getUpdateVersion(MainCall call) {
        JsonObject version = call.app().getAsJsonObject("version");
        int client;
        try {
            client = Integer.parseInt(call.header("versionCode"));
        } catch (NumberFormatException e) {
            client = 0;
        }
        if (version == null || version.get("vesionCode").getAsInt() <= client) {
            return MainCall.fail("已是最新版本");
        }
        return MainCall.ok(version);
    }
}
