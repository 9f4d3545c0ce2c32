/*
 * Stand-in for the OLD API's /persInfoService calls (see OldApi): the signed-in account's client
 * information and PUK code.
 */
package standin.old;

import com.google.gson.JsonObject;

public final class PersInfoService {
    private PersInfoService() {
    }

    public static JsonObject queryClientInfo(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        out.addProperty("name", OldApi.text(account, "name"));
        out.addProperty("mobile", OldApi.text(account, "phone"));
        out.addProperty("currentMobile", OldApi.text(account, "phone"));
        out.addProperty("firstDetail", OldApi.text(account, "managerPhone"));
        out.addProperty("secondDetail", OldApi.text(account, "managerQq"));
        out.addProperty("points", OldApi.text(account, "points"));
        out.addProperty("serviceDays", OldApi.text(account, "serviceDays"));
        out.addProperty("onlineDays", OldApi.text(account, "serviceDays"));
        out.addProperty("level", OldApi.text(account, "level"));
        out.addProperty("summary", OldApi.text(account, "monthConsume") + "元");
        out.addProperty("status", OldApi.text(account, "status"));
        return out;
    }

    public static JsonObject queryPUK(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        out.addProperty("puk", OldApi.text(account, "puk"));
        return out;
    }
}
