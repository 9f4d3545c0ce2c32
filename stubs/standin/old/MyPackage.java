/*
 * Stand-in for the OLD API's /myPackage calls (see OldApi): the signed-in account's current
 * package, its reserved package changes (made by Business.transactBusiness) and cancelling one.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class MyPackage {
    private MyPackage() {
    }

    public static JsonObject getMyPackage(OldApi.Call call) {
        return ComboFlow.getMyCombo(call);
    }

    public static JsonObject queryReservedPackage(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : OldAccount.array(account, "reserved")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("tradeId", OldApi.text(r, "tradeId"));
            item.addProperty("name", OldAccount.name(call, OldApi.text(r, "sid")));
            item.addProperty("phone", OldApi.text(account, "phone"));
            item.addProperty("title", OldAccount.name(call, OldApi.text(r, "sid")));
            item.addProperty("validTime", OldAccount.nextMonth());
            item.addProperty("preTime", OldApi.text(r, "preTime"));
            list.add(item);
        }
        JsonObject out = OldApi.result(OldApi.OK, list.size() == 0 ? "您没有预约的套餐" : "成功");
        out.add("list", list);
        return out;
    }

    public static JsonObject cancelReservedPackage(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonArray reserved = OldAccount.array(account, "reserved");
        int i = OldAccount.indexOf(reserved, "tradeId", call.param("tradeId"));
        if (i < 0) {
            return OldApi.result(OldApi.FAILED, "没有这笔预约");
        }
        String sid = OldApi.text(reserved.remove(i).getAsJsonObject(), "sid");
        OldAccount.history(account, sid, "撤销预约");
        call.server.save();
        return OldApi.result(OldApi.OK, "已撤销预约：" + OldAccount.name(call, sid));
    }
}
