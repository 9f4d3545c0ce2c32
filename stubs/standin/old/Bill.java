/*
 * Stand-in for the OLD API's /bill calls (see OldApi): the signed-in account's detail bill. Data
 * old.billTypes holds each kind of detail (title, queryType, columns [name, label]); the account's
 * "bills" holds one list of records a month, this month first, each record
 * [queryType, day, time, number, kind, use, fee]. A day past the month's end (this month: past
 * today) counts as that last day. Six months are offered, the oldest first.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

public final class Bill {
    static final int MONTHS = 6;

    private Bill() {
    }

    static YearMonth month(int back) {
        return YearMonth.now().minusMonths(back);
    }

    static int lastDay(int back) {
        return back == 0 ? LocalDate.now().getDayOfMonth() : month(back).lengthOfMonth();
    }

    static JsonArray records(JsonObject account, int back) {
        JsonArray bills = account.has("bills") ? account.getAsJsonArray("bills") : new JsonArray();
        return back >= 0 && back < bills.size() ? bills.get(back).getAsJsonArray() : new JsonArray();
    }

    /** the fees of the month's records */
    static double fees(JsonObject account, int back) {
        double sum = 0;
        for (JsonElement r : records(account, back)) {
            sum += r.getAsJsonArray().get(6).getAsDouble();
        }
        return sum;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    public static JsonObject getMonthDetailBillList(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        JsonArray months = new JsonArray();
        JsonArray labels = new JsonArray();
        double period = 0;
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        for (int back = MONTHS - 1; back >= 0; back--) {
            months.add(month(back).format(DateTimeFormatter.ofPattern("yyyyMM")));
            labels.add(month(back).atDay(1).format(day) + "-" + month(back).atDay(lastDay(back)).format(day));
            period += fees(account, back);
        }
        JsonArray details = new JsonArray();
        for (JsonElement e : OldApi.array(call.server, "billTypes")) {
            JsonObject item = new JsonObject();
            item.addProperty("accountName", OldApi.text(e.getAsJsonObject(), "title"));
            item.addProperty("title", OldApi.text(e.getAsJsonObject(), "title"));
            item.addProperty("queryType", OldApi.text(e.getAsJsonObject(), "queryType"));
            details.add(item);
        }
        out.add("detailList", details);
        out.add("monthList", months);
        out.add("monthLabels", labels);
        out.addProperty("feeTotal", money(fees(account, 0)) + "元");
        out.addProperty("periodTotal", money(period) + "元");
        return out;
    }

    /** the records of queryType in queryMonth from startDate to endDate (days), whose number holds queryFilterMobile */
    public static JsonObject getFeelListDetail(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject type = null;
        for (JsonElement e : OldApi.array(call.server, "billTypes")) {
            if (call.param("queryType").equals(OldApi.text(e.getAsJsonObject(), "queryType"))) {
                type = e.getAsJsonObject();
            }
        }
        if (type == null) {
            return OldApi.result(OldApi.FAILED, "没有该类详单");
        }
        int back = -1;
        for (int b = 0; b < MONTHS; b++) {
            if (month(b).format(DateTimeFormatter.ofPattern("yyyyMM")).equals(call.param("queryMonth"))) {
                back = b;
            }
        }
        int from = day(call.param("startDate"), 1);
        int to = day(call.param("endDate"), 31);
        JsonArray head = new JsonArray();
        JsonArray columns = type.getAsJsonArray("columns");
        for (JsonElement c : columns) {
            JsonObject column = new JsonObject();
            column.addProperty("name", c.getAsJsonArray().get(0).getAsString());
            column.addProperty("label", c.getAsJsonArray().get(1).getAsString());
            head.add(column);
        }
        JsonArray rows = new JsonArray();
        double sum = 0;
        for (JsonElement e : records(account, back)) {
            JsonArray r = e.getAsJsonArray();
            int d = Math.min(r.get(1).getAsInt(), lastDay(back));
            if (r.get(0).getAsString().equals(call.param("queryType")) && d >= from && d <= to
                    && r.get(3).getAsString().contains(call.param("queryFilterMobile"))) {
                JsonObject row = new JsonObject();
                row.addProperty("time", month(back).atDay(d) + " " + r.get(2).getAsString());
                for (int i = 1; i < columns.size(); i++) {
                    row.addProperty(columns.get(i).getAsJsonArray().get(0).getAsString(), r.get(i + 2).getAsString());
                }
                rows.add(row);
                sum += r.get(6).getAsDouble();
            }
        }
        JsonObject out = OldApi.ok();
        out.add("headItems", head);
        out.add("bottomItems", sums(rows.size() + "条", money(sum) + "元"));
        out.add("bottomOthers", rows);
        return out;
    }

    private static JsonArray sums(String count, String fee) {
        JsonArray items = new JsonArray();
        String[][] pairs = {{"记录数", count}, {"费用合计", fee}};
        for (String[] p : pairs) {
            JsonObject item = new JsonObject();
            item.addProperty("title", p[0]);
            item.addProperty("amount", p[1]);
            items.add(item);
        }
        return items;
    }

    private static int day(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
