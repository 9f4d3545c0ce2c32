/*
 * Stand-in for the OLD API's /userAvatar calls (see OldApi): the signed-in account's avatar
 * ("avatarUrl" of the account), the avatars to choose from (data old.avatars, paths on this
 * server) and setting the account's avatar to one of them.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class UserAvatar {
    private UserAvatar() {
    }

    public static JsonObject queryAvatar(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        out.addProperty("avatarUrl", OldApi.text(account, "avatarUrl"));
        return out;
    }

    public static JsonObject getUserAvatar(OldApi.Call call) {
        JsonObject out = queryAvatar(call);
        JsonArray avatars = new JsonArray();
        for (JsonElement path : OldApi.array(call.server, "avatars")) {
            avatars.add(call.baseUrl() + path.getAsString());
        }
        out.add("avatars", avatars);
        return out;
    }

    public static JsonObject addUserAvatar(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null || !account.get("phone").getAsString().equals(call.param("mobile"))) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        String url = call.param("avatarUrl");
        for (JsonElement path : OldApi.array(call.server, "avatars")) {
            if (url.endsWith(path.getAsString())) {
                account.addProperty("avatarUrl", url);
                call.server.save();
                return OldApi.result(OldApi.OK, "头像已更换");
            }
        }
        return OldApi.result(OldApi.FAILED, "没有这个头像");
    }
}
