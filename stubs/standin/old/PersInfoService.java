/*
 * Stand-in for the OLD API's /persInfoService calls (see OldApi): the signed-in account's client
 * information, PUK code, recharges ("recharges": [type, time, cost]), points by month
 * ("pointsMonths": six fields a month, this month first) and points records ("pointsHistory":
 * [time, item, points]), and its opened businesses (see OldAccount).
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.util.Map;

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

    public static JsonObject queryRechargeHistory(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        out.add("list", rows(account, "recharges", "type", "time", "cost"));
        return out;
    }

    public static JsonObject queryUserIntegralHistory(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = named(account);
        out.addProperty("points", OldApi.text(account, "points"));
        JsonArray items = rows(account, "pointsMonths", "field1", "field2", "field3", "field4", "field5", "field6");
        for (int back = 0; back < items.size(); back++) {
            String month = Bill.month(back).format(DateTimeFormatter.ofPattern("yyyyMM"));
            items.get(back).getAsJsonObject().addProperty("month", month);
            items.get(back).getAsJsonObject().addProperty("date", month);
        }
        out.add("itemList", items);
        return out;
    }

    public static JsonObject queryUserIntegral(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = named(account);
        out.add("list", rows(account, "pointsHistory", "field1", "field2", "field3"));
        return out;
    }

    private static JsonObject named(JsonObject account) {
        JsonObject out = OldApi.ok();
        out.addProperty("name", OldApi.text(account, "name"));
        out.addProperty("phone", OldApi.text(account, "phone"));
        return out;
    }

    /** the account's list of arrays as objects with the given keys */
    private static JsonArray rows(JsonObject account, String list, String... keys) {
        JsonArray out = new JsonArray();
        if (account.has(list)) {
            for (JsonElement e : account.getAsJsonArray(list)) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < keys.length; i++) {
                    row.add(keys[i], e.getAsJsonArray().get(i));
                }
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The account's opened businesses: busiNum JBFW the basic ones (cancelable), ZZMW its package.
     */
    public static JsonObject queryOpenService(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonArray list = new JsonArray();
        if ("ZZMW".equals(call.param("busiNum"))) {
            list.add(opened(call, OldApi.text(account, "pkg"), OldApi.text(account, "pkgSince"), false));
        } else {
            for (Map.Entry<String, JsonElement> e : OldAccount.object(account, "opened").entrySet()) {
                list.add(opened(call, e.getKey(), e.getValue().getAsString(), true));
            }
        }
        JsonObject out = OldApi.ok();
        out.add("list", list);
        return out;
    }

    private static JsonObject opened(OldApi.Call call, String sid, String time, boolean cancelable) {
        JsonArray b = OldAccount.business(call, sid);
        JsonObject o = new JsonObject();
        o.addProperty("busiNum", sid);
        o.addProperty("name", OldAccount.name(call, sid));
        o.addProperty("fee", b == null ? "" : b.get(1).getAsString());
        o.addProperty("openTime", time);
        o.addProperty("cancelable", cancelable);
        return o;
    }
}
