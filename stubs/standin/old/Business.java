/*
 * Stand-in for the OLD API's /Business calls (see OldApi): the signed-in account's customer
 * manager (managerName, managerPhone, managerTel); none when the account has no managerName.
 */
package standin.old;

import com.google.gson.JsonObject;

public final class Business {
    private Business() {
    }

    public static JsonObject queryCustomerManager(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        if (!OldApi.text(account, "managerName").isEmpty()) {
            JsonObject manager = new JsonObject();
            manager.addProperty("name", OldApi.text(account, "managerName"));
            manager.addProperty("mobile", OldApi.text(account, "managerPhone"));
            manager.addProperty("telephone", OldApi.text(account, "managerTel"));
            out.add("manager", manager);
        }
        return out;
    }
}
