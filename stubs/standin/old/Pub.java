/*
 * Stand-in for the OLD API's /pub calls (see OldApi): feedback (addFeedbackNew) and the contact-us
 * form (addContactToUs). Each is kept in the data file (old.feedback, old.contactUs) with the
 * signed-in user's number; an empty text is refused.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class Pub {
    private Pub() {
    }

    public static JsonObject addFeedbackNew(OldApi.Call call) {
        return keep(call, "feedback", "content", "imei", "imsi", "model", "system", "density");
    }

    public static JsonObject addContactToUs(OldApi.Call call) {
        return keep(call, "contactUs", "content", "userName", "userEmail", "userAddress", "contentType", "system");
    }

    private static JsonObject keep(OldApi.Call call, String list, String... fields) {
        if (call.param("content").trim().isEmpty()) {
            return OldApi.result(OldApi.FAILED, "内容不能为空");
        }
        JsonObject entry = new JsonObject();
        JsonObject user = call.user();
        entry.addProperty("mobile", user == null ? "" : OldApi.text(user, "phone"));
        for (String field : fields) {
            entry.addProperty(field, call.param(field));
        }
        JsonObject old = call.server.data().getAsJsonObject("old");
        if (!old.has(list)) {
            old.add(list, new JsonArray());
        }
        old.getAsJsonArray(list).add(entry);
        call.server.save();
        return OldApi.result(OldApi.OK, "提交成功");
    }
}
