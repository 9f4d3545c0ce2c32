/*
 * Stand-in for the OLD API's /business (and /Business) calls (see OldApi): the signed-in account's
 * customer manager (managerName, managerPhone, managerTel; none when the account has no
 * managerName); opening, changing and cancelling its businesses, its business history by month, a package's content and a
 * broadband order. transactBusiness: operType 1 opens, 2 (or type "K") cancels, 3 (or type "3",
 * a package) reserves a change of package for next month; opening an open business, cancelling
 * one that is not open and changing to the current or an already reserved package are refused.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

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

    public static JsonObject transactBusiness(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        String sid = call.param("busiNum");
        if (OldAccount.business(call, sid) == null) {
            return OldApi.result(OldApi.FAILED, "没有这项业务");
        }
        String name = OldAccount.name(call, sid);
        JsonObject opened = OldAccount.object(account, "opened");
        String operType = call.param("operType");
        String type = call.param("type");
        if ("K".equals(type) || "2".equals(operType)) {
            if (!opened.has(sid)) {
                return OldApi.result(OldApi.FAILED, "您未开通" + name + "，无需退订");
            }
            opened.remove(sid);
            OldAccount.history(account, sid, "退订");
        } else if ("3".equals(type) || "3".equals(operType)) {
            JsonArray reserved = OldAccount.array(account, "reserved");
            if (sid.equals(OldApi.text(account, "pkg")) || OldAccount.indexOf(reserved, "sid", sid) >= 0) {
                return OldApi.result(OldApi.FAILED, "您已是或已预约" + name + "，无需重复办理");
            }
            JsonObject r = new JsonObject();
            r.addProperty("tradeId", "T" + System.nanoTime());
            r.addProperty("sid", sid);
            r.addProperty("preTime", OldAccount.now());
            reserved.add(r);
            OldAccount.history(account, sid, "变更");
        } else {
            if (opened.has(sid)) {
                return OldApi.result(OldApi.FAILED, "您已开通" + name + "，无需重复办理");
            }
            opened.addProperty(sid, OldAccount.now());
            OldAccount.history(account, sid, "开通");
        }
        call.server.save();
        return OldApi.result(OldApi.OK, "您已成功办理" + name);
    }

    /** the history of the month queryDate (yyyyMM), and the six months up to this one */
    public static JsonObject queryBisHistory(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        DateTimeFormatter yyyyMM = DateTimeFormatter.ofPattern("yyyyMM");
        JsonArray months = new JsonArray();
        for (int i = 5; i >= 0; i--) {
            months.add(LocalDate.now().minusMonths(i).format(yyyyMM));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : OldAccount.array(account, "history")) {
            JsonArray row = e.getAsJsonArray();
            String time = row.get(1).getAsString();
            if (time.replace("-", "").startsWith(call.param("queryDate"))) {
                JsonObject item = new JsonObject();
                item.addProperty("name", OldAccount.name(call, row.get(0).getAsString()));
                item.addProperty("time", time);
                item.addProperty("operation", row.get(2).getAsString());
                item.addProperty("result", "成功");
                list.add(item);
            }
        }
        JsonObject out = OldApi.ok();
        out.add("monthList", months);
        out.add("historyList", list);
        return out;
    }

    public static JsonObject getPackageContent(OldApi.Call call) {
        JsonArray b = OldAccount.business(call, call.param("busiNum"));
        if (b == null) {
            return OldApi.result(OldApi.FAILED, "没有这项业务");
        }
        JsonObject out = OldApi.ok();
        out.addProperty("content", b.get(2).getAsString());
        return out;
    }

    /** a broadband order; an account has one order in progress at most */
    public static JsonObject orderTrance(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        if (account.has("broadbandOrder")) {
            return OldApi.result(OldApi.FAILED, "您已有宽带申请正在处理");
        }
        JsonObject order = new JsonObject();
        for (String field : new String[]{"userName", "mobile", "cardNum", "userAddress"}) {
            order.addProperty(field, call.param(field));
        }
        order.addProperty("time", OldAccount.now());
        account.add("broadbandOrder", order);
        call.server.save();
        return OldApi.result(OldApi.OK, "申请已提交，工作人员将与您联系安装");
    }
}
