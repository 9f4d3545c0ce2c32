/*
 * Stand-in for the OLD API (see OldApi): the signed-in account's data use, package, businesses,
 * reservations and family numbers, shared by ComboFlow, QueryGprs, MyPackage, Business, FamilyNet
 * and PersInfoService. Businesses are named from data "old.businesses" (sid: [name, fee, intro]).
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class OldAccount {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private OldAccount() {
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** first day of next month, when a package change takes effect */
    static String nextMonth() {
        return LocalDate.now().withDayOfMonth(1).plusMonths(1).toString();
    }

    static double num(JsonObject o, String name) {
        String s = OldApi.text(o, name);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** data "old.businesses"[sid]: [name, fee, intro], or null */
    static JsonArray business(OldApi.Call call, String sid) {
        JsonObject all = OldApi.section(call.server, "businesses");
        return sid != null && all.has(sid) ? all.getAsJsonArray(sid) : null;
    }

    static String name(OldApi.Call call, String sid) {
        JsonArray b = business(call, sid);
        return b == null ? sid : b.get(0).getAsString();
    }

    static JsonObject object(JsonObject account, String name) {
        if (!account.has(name)) {
            account.add(name, new JsonObject());
        }
        return account.getAsJsonObject(name);
    }

    static JsonArray array(JsonObject account, String name) {
        if (!account.has(name)) {
            account.add(name, new JsonArray());
        }
        return account.getAsJsonArray(name);
    }

    /** the row of an array of rows whose field (an object's name or a row's first value) equals value, or -1 */
    static int indexOf(JsonArray rows, String field, String value) {
        for (int i = 0; i < rows.size(); i++) {
            JsonElement row = rows.get(i);
            String v = row.isJsonArray() ? row.getAsJsonArray().get(0).getAsString() : OldApi.text(row.getAsJsonObject(), field);
            if (v.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** one package entry (MealEntity) of the account's current package */
    static JsonObject packageEntry(OldApi.Call call, JsonObject account) {
        String sid = OldApi.text(account, "pkg");
        JsonArray b = business(call, sid);
        JsonObject meal = new JsonObject();
        meal.addProperty("phone", OldApi.text(account, "phone"));
        meal.addProperty("mealName", name(call, sid));
        meal.addProperty("code", "");
        meal.addProperty("intro", b == null ? "" : b.get(2).getAsString());
        meal.addProperty("effectTime", OldApi.text(account, "pkgSince"));
        meal.addProperty("invalidTime", "2099-12-31");
        return meal;
    }

    /** adds an entry to the account's business history: [sid, time, operation] */
    static void history(JsonObject account, String sid, String operation) {
        JsonArray row = new JsonArray();
        row.add(sid);
        row.add(now());
        row.add(operation);
        array(account, "history").add(row);
    }
}
