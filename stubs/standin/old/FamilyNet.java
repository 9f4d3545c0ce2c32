/*
 * Stand-in for the OLD API's /familyNet calls (see OldApi): the signed-in account's family
 * numbers (rows [mobile, shortCode, startDate]), adding one (at most three, no repeats, not the
 * account's own number; the short code is the first free of 1 to 3) and removing one.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public final class FamilyNet {
    private static final int MAX = 3;

    private FamilyNet() {
    }

    public static JsonObject getFamilyMemberList(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : OldAccount.array(account, "family")) {
            JsonArray row = e.getAsJsonArray();
            JsonObject member = new JsonObject();
            member.addProperty("mobile", row.get(0).getAsString());
            member.addProperty("shortCode", row.get(1).getAsString());
            member.addProperty("roleCode", "成员");
            member.addProperty("startDate", row.get(2).getAsString());
            member.addProperty("endDate", "2099-12-31");
            list.add(member);
        }
        JsonObject out = OldApi.ok();
        out.add("list", list);
        return out;
    }

    public static JsonObject addFamilyMember(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        String mobile = call.param("mobile");
        JsonArray family = OldAccount.array(account, "family");
        if (mobile.equals(OldApi.text(account, "phone"))) {
            return OldApi.result(OldApi.FAILED, "不能添加本机号码");
        }
        if (OldAccount.indexOf(family, null, mobile) >= 0) {
            return OldApi.result(OldApi.FAILED, mobile + "已是您的亲情号码");
        }
        if (family.size() >= MAX) {
            return OldApi.result(OldApi.FAILED, "亲情号码最多" + MAX + "个");
        }
        String shortCode = "1";
        for (int code = 1; taken(family, shortCode); code++) {
            shortCode = String.valueOf(code + 1);
        }
        JsonArray row = new JsonArray();
        row.add(mobile);
        row.add(shortCode);
        row.add(LocalDate.now().toString());
        family.add(row);
        call.server.save();
        return OldApi.result(OldApi.OK, "已添加亲情号码" + mobile + "，短号" + shortCode);
    }

    public static JsonObject delFamilyMember(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonArray family = OldAccount.array(account, "family");
        int i = OldAccount.indexOf(family, null, call.param("mobile"));
        if (i < 0) {
            return OldApi.result(OldApi.FAILED, "没有这个亲情号码");
        }
        family.remove(i);
        call.server.save();
        return OldApi.result(OldApi.OK, "已删除亲情号码" + call.param("mobile"));
    }

    private static boolean taken(JsonArray family, String shortCode) {
        for (JsonElement e : family) {
            if (shortCode.equals(e.getAsJsonArray().get(1).getAsString())) {
                return true;
            }
        }
        return false;
    }
}
