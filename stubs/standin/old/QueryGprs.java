/*
 * Stand-in for the OLD API's /queryGprs calls (see OldApi): the signed-in account's data use of the
 * last six months (MB, two decimals; this month from its used KB, the five before from
 * "flowMonthsMb") and the flow housekeeper's figures for this month (MB, and the used KB as
 * currentFlow).
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public final class QueryGprs {
    private QueryGprs() {
    }

    public static JsonObject queryGprsWith6Months(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonArray before = OldAccount.array(account, "flowMonthsMb");
        JsonArray list = new JsonArray();
        LocalDate month = LocalDate.now().minusMonths(5);
        for (int i = 0; i < 6; i++, month = month.plusMonths(1)) {
            JsonObject item = new JsonObject();
            item.addProperty("month", month.getMonthValue() + "月");
            item.addProperty("value", i < 5 ? before.get(i).getAsString()
                    : String.format("%.2f", OldAccount.num(account, "usedFlowKb") / 1024));
            list.add(item);
        }
        JsonObject out = OldApi.ok();
        out.add("list", list);
        return out;
    }

    public static JsonObject querySWGJHome(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        double total = OldAccount.num(account, "flowTotalKb");
        double used = OldAccount.num(account, "usedFlowKb");
        JsonObject dqll = new JsonObject();
        dqll.addProperty("total", String.valueOf(total / 1024));
        dqll.addProperty("used", String.valueOf(used / 1024));
        dqll.addProperty("remaining", String.valueOf((total - used) / 1024));
        dqll.addProperty("currentFlow", String.valueOf((long) used));
        JsonObject out = OldApi.ok();
        out.add("mDQLL", dqll);
        return out;
    }
}
