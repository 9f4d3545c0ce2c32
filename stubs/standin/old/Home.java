/*
 * Stand-in for the OLD API's /home calls (see OldApi): the home page's blocks (data old.home:
 * flow, offers, market, notices, messages, dialog), its banners (old.banners) and the message
 * types (old.messageTypes).
 */
package standin.old;

import com.google.gson.JsonObject;

public final class Home {
    private Home() {
    }

    public static JsonObject home(OldApi.Call call) {
        JsonObject home = OldApi.section(call.server, "home");
        JsonObject out = OldApi.ok();
        for (String key : home.keySet()) {
            out.add(key, home.get(key));
        }
        return out;
    }

    public static JsonObject getSlidingActivity(OldApi.Call call) {
        JsonObject out = OldApi.ok();
        out.add("list", OldApi.array(call.server, "banners"));
        return out;
    }

    public static JsonObject queryMessagesType(OldApi.Call call) {
        JsonObject out = OldApi.ok();
        out.add("list", OldApi.array(call.server, "messageTypes"));
        return out;
    }
}
