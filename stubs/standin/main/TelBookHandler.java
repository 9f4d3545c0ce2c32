/*
 * MAIN API stand-in, TelBookHandler: the logged-in account's address book on the server, in data
 * "telbook"."books".<phone>: its custom groups {groupId, groupName}, its entries {bookId,
 * bookMobile, bookName, descName (remark name), groupId (custom group or ""), sysGroups (codes of
 * the system groups jtw/chf/cll the contact is in)} and nextId; "telbook"."links" are the contact
 * details' recharge and data links. Refused: a blank group name, a member already in the group, an
 * unknown group or entry. Deleting a group leaves its members without a custom group.
 */
package standin.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanvovia.qhmcc.util.communicate.Trans2PinYinUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import standin.authn.AuthnApi;

public final class TelBookHandler {
    private static final String[][] SYSTEM_GROUPS = {{"jtw", "家庭网好友"}, {"chf", "充过话费的好友"}, {"cll", "送过流量的好友"}};

    private TelBookHandler() {
    }

    /** The custom groups with their member counts: {list: [{groupId, groupName, count}]}. */
    public static JsonObject queryGroupList(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        JsonArray list = new JsonArray();
        for (JsonElement g : book.getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            group.addProperty("count", String.valueOf(members(book, group.get("groupId").getAsString()).size()));
            list.add(group);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return MainCall.ok(out);
    }

    /** The members of a system or custom group, by the first letter of their names: {indexList, list}. */
    public static JsonObject queryGroupDetailList(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonObject entry : members(book, call.param("groupId"))) {
            String pinyin = Trans2PinYinUtil.trans2PinYin(entry.get("bookName").getAsString()).toUpperCase();
            String letter = !pinyin.isEmpty() && Character.isLetter(pinyin.charAt(0)) ? pinyin.substring(0, 1) : "#";
            byLetter.computeIfAbsent(letter, k -> new JsonArray()).add(describe(call, book, entry));
        }
        JsonArray indexList = new JsonArray();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> letter : byLetter.entrySet()) {
            indexList.add(letter.getKey());
            list.add(letter.getValue());
        }
        JsonObject out = new JsonObject();
        out.add("indexList", indexList);
        out.add("list", list);
        return MainCall.ok(out);
    }

    /** One contact with its groups, labels and links; a mobile the book lacks has no bookId. */
    public static JsonObject queryDetail(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        JsonObject entry = entry(book, "bookMobile", call.param("bookMobile"));
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("bookMobile", call.param("bookMobile"));
        }
        JsonObject out = describe(call, book, entry);
        for (Map.Entry<String, JsonElement> link : MainCall.section(MainCall.section(call.server.data(), "telbook"), "links").entrySet()) {
            out.add(link.getKey(), link.getValue());
        }
        return MainCall.ok(out);
    }

    public static JsonObject addBookGroup(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        String name = call.param("groupName");
        if (name == null || name.trim().isEmpty()) {
            return MainCall.fail("分组名不能为空");
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", nextId(book));
        group.addProperty("groupName", name.trim());
        book.getAsJsonArray("groups").add(group);
        return MainCall.ok(group);
    }

    public static JsonObject updateBookGroup(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        JsonObject group = group(book, call.param("groupId"));
        String name = call.param("groupName");
        if (group == null) {
            return MainCall.fail("分组不存在");
        }
        if (name == null || name.trim().isEmpty()) {
            return MainCall.fail("分组名不能为空");
        }
        group.addProperty("groupName", name.trim());
        return MainCall.ok(null);
    }

    /** Deletes the group; its members stay in the book without a custom group. */
    public static JsonObject deleteBookGroup(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        JsonObject group = group(book, call.param("groupId"));
        if (group == null) {
            return MainCall.fail("分组不存在");
        }
        for (JsonObject member : members(book, call.param("groupId"))) {
            member.addProperty("groupId", "");
        }
        book.getAsJsonArray("groups").remove(group);
        return MainCall.ok(null);
    }

    /** Moves a contact (by bookId, else by mobile, else a new entry of name and mobile) into a group. */
    public static JsonObject updateDetailByGroup(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        if (group(book, call.param("groupId")) == null) {
            return MainCall.fail("分组不存在");
        }
        JsonObject entry = entry(book, "bookId", call.param("id"));
        if (entry == null) {
            entry = entryOrNew(book, call.param("mobile"), call.param("name"));
        }
        entry.addProperty("groupId", call.param("groupId"));
        return MainCall.ok(null);
    }

    /** Sets the remark name of an entry of the book. */
    public static JsonObject updateDetailDescName(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        JsonObject entry = entry(book, "bookId", call.param("id"));
        if (entry == null) {
            return MainCall.fail("联系人不存在");
        }
        entry.addProperty("descName", call.param("descName"));
        return MainCall.ok(null);
    }

    /** Adds the listed contacts {name, phone} to a group; refused whole when one is in it already. */
    public static JsonObject addGroupDetail(MainCall call) {
        JsonObject book = book(call);
        if (book == null) {
            return loggedOut();
        }
        String groupId = call.param("groupId");
        JsonArray list = call.params.getAsJsonArray("list");
        if (group(book, groupId) == null || list == null || list.size() == 0) {
            return MainCall.fail("分组不存在");
        }
        Set<String> phones = new HashSet<>();
        for (JsonElement node : list) {
            String phone = node.getAsJsonObject().get("phone").getAsString();
            JsonObject entry = entry(book, "bookMobile", phone);
            if (!phones.add(phone) || entry != null && groupId.equals(entry.get("groupId").getAsString())) {
                return MainCall.fail(phone + "已在该分组中");
            }
        }
        for (JsonElement node : list) {
            JsonObject n = node.getAsJsonObject();
            entryOrNew(book, n.get("phone").getAsString(), n.has("name") ? n.get("name").getAsString() : "").addProperty("groupId", groupId);
        }
        return MainCall.ok(null);
    }

    private static JsonObject loggedOut() {
        return MainCall.fail("登录已失效，请重新登录");
    }

    /** The book of the request's account, created empty on its first use; null when logged out. */
    private static JsonObject book(MainCall call) {
        JsonObject account = call.account();
        if (account == null) {
            return null;
        }
        JsonObject books = MainCall.section(MainCall.section(call.server.data(), "telbook"), "books");
        JsonObject book = MainCall.section(books, account.get("phone").getAsString());
        if (!book.has("groups")) {
            book.add("groups", new JsonArray());
            book.add("entries", new JsonArray());
            book.addProperty("nextId", 1);
        }
        return book;
    }

    private static String nextId(JsonObject book) {
        int id = book.get("nextId").getAsInt();
        book.addProperty("nextId", id + 1);
        return String.valueOf(id);
    }

    private static JsonObject group(JsonObject book, String groupId) {
        for (JsonElement g : book.getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject entry(JsonObject book, String field, String value) {
        for (JsonElement e : book.getAsJsonArray("entries")) {
            if (value != null && !value.isEmpty() && value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject entryOrNew(JsonObject book, String mobile, String name) {
        JsonObject entry = entry(book, "bookMobile", mobile);
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("bookId", nextId(book));
            entry.addProperty("bookMobile", mobile);
            entry.addProperty("bookName", name == null ? "" : name);
            entry.addProperty("descName", "");
            entry.addProperty("groupId", "");
            entry.add("sysGroups", new JsonArray());
            book.getAsJsonArray("entries").add(entry);
        }
        return entry;
    }

    /** The entries in the system group of that code, or in the custom group of that id. */
    private static List<JsonObject> members(JsonObject book, String groupId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement e : book.getAsJsonArray("entries")) {
            JsonObject entry = e.getAsJsonObject();
            if (groupId != null && (groupId.equals(entry.get("groupId").getAsString())
                    || entry.getAsJsonArray("sysGroups").contains(new JsonPrimitive(groupId)))) {
                members.add(entry);
            }
        }
        return members;
    }

    /**
     * An entry as the app reads it: with its custom group's name, its system groups' names and
     * the labels family net (in jtw), 4G (an account of this operator) and app user (has logged in).
     */
    private static JsonObject describe(MainCall call, JsonObject book, JsonObject entry) {
        JsonObject out = entry.deepCopy();
        JsonArray codes = out.has("sysGroups") ? (JsonArray) out.remove("sysGroups") : new JsonArray();
        JsonObject group = out.has("groupId") ? group(book, out.get("groupId").getAsString()) : null;
        out.addProperty("groupName", group == null ? "" : group.get("groupName").getAsString());
        StringBuilder sysGroupName = new StringBuilder();
        for (String[] sys : SYSTEM_GROUPS) {
            if (codes.contains(new JsonPrimitive(sys[0]))) {
                sysGroupName.append(sysGroupName.length() > 0 ? "、" : "").append(sys[1]);
            }
        }
        out.addProperty("sysGroupName", sysGroupName.toString());
        String mobile = out.get("bookMobile").getAsString();
        out.addProperty("sysLabel_homeNet", codes.contains(new JsonPrimitive("jtw")) ? 1 : 0);
        out.addProperty("sysLabel_is4G", AuthnApi.account(call.server, mobile) != null ? 1 : 0);
        JsonObject sessions = MainCall.section(call.app(), "sessions");
        out.addProperty("sysLabel_loginApp", sessions.entrySet().stream().anyMatch(s -> s.getValue().getAsString().equals(mobile)) ? 1 : 0);
        return out;
    }
}
