/*
 * Stand-in for the OLD API's /comboFlow calls (see OldApi): the signed-in account's data use this
 * month (KB; remaining = total - used), its details by flow type, and its current package.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ComboFlow {
    private ComboFlow() {
    }

    public static JsonObject queryPkgUsedInfo(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        long total = (long) OldAccount.num(account, "flowTotalKb");
        long used = (long) OldAccount.num(account, "usedFlowKb");
        JsonObject out = OldApi.ok();
        out.addProperty("total", String.valueOf(total));
        out.addProperty("used", String.valueOf(used));
        out.addProperty("remain", String.valueOf(total - used));
        out.addProperty("maxGprs", String.valueOf(total));
        out.addProperty("nowGprs", String.valueOf(used));
        out.addProperty("warningGprs", String.valueOf(total * 8 / 10));
        out.addProperty("feelTime", OldAccount.now());
        JsonObject types = new JsonObject();
        types.add("GPRS", resource("国内通用流量", total, used, "kb"));
        types.add("YUYIN", resource("国内语音", 300, (long) OldAccount.num(account, "usedVoiceMin"), "分钟"));
        out.add("pkgTypes", types);
        return out;
    }

    private static JsonArray resource(String name, long total, long used, String unit) {
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("totalValue", String.valueOf(total));
        r.addProperty("usedValue", String.valueOf(used));
        r.addProperty("freeValue", String.valueOf(total - used));
        r.addProperty("unit", unit);
        JsonArray list = new JsonArray();
        list.add(r);
        return list;
    }

    public static JsonObject queryUserGprs(OldApi.Call call) {
        JsonObject out = queryPkgUsedInfo(call);
        if (!OldApi.OK.equals(OldApi.text(out, "resultCode"))) {
            return out;
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", OldAccount.name(call, OldApi.text(call.user(), "pkg")));
        item.addProperty("limit", "");
        item.addProperty("total", OldApi.text(out, "total"));
        item.addProperty("used", OldApi.text(out, "used"));
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject group = new JsonObject();
        group.addProperty("title", "国内通用流量");
        group.addProperty("flowType", 1);
        group.addProperty("showMore", false);
        group.add("items", items);
        JsonArray groups = new JsonArray();
        groups.add(group);
        out.add("groups", groups);
        out.addProperty("secondaryTotal", OldApi.text(out, "total"));
        out.addProperty("secondaryUsed", OldApi.text(out, "used"));
        return out;
    }

    public static JsonObject getMyCombo(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        JsonArray list = new JsonArray();
        list.add(OldAccount.packageEntry(call, account));
        out.add("list", list);
        return out;
    }
}
