/*
 * Stand-in for the OLD API's /activity call (see OldApi): the share log (saveShareLog), kept in
 * data old.shareLogs as {sId, sState, sChannel, mobile}.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class Activity {
    private Activity() {
    }

    public static JsonObject saveShareLog(OldApi.Call call) {
        JsonObject entry = new JsonObject();
        for (String field : new String[]{"sId", "sState", "sChannel"}) {
            entry.addProperty(field, call.param(field));
        }
        JsonObject user = call.user();
        entry.addProperty("mobile", user == null ? "" : OldApi.text(user, "phone"));
        JsonObject old = call.server.data().getAsJsonObject("old");
        if (!old.has("shareLogs")) {
            old.add("shareLogs", new JsonArray());
        }
        old.getAsJsonArray("shareLogs").add(entry);
        call.server.save();
        return OldApi.ok();
    }
}
