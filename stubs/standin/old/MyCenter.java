/*
 * Stand-in for the OLD API's /myCenter call (see OldApi): the signed-in account's month
 * consumption, balance, used flow (KB), points and network age.
 */
package standin.old;

import com.google.gson.JsonObject;

public final class MyCenter {
    private MyCenter() {
    }

    public static JsonObject queryMyCenterInfo(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        out.addProperty("totalConsume", OldApi.text(account, "monthConsume"));
        out.addProperty("balance", OldApi.text(account, "balance"));
        out.addProperty("usedFlow", OldApi.text(account, "usedFlowKb"));
        out.addProperty("points", OldApi.text(account, "points"));
        out.addProperty("mobileAge", OldApi.text(account, "serviceDays"));
        return out;
    }
}
