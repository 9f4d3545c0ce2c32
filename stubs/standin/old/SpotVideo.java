/*
 * Stand-in for the OLD API's /spotVideo calls (see OldApi): the scenic spots with live video, from
 * data old.spotVideo: areas, tags (tagCode "" is all), spots (each with its area, tag, detail and
 * comments; a comment's replies are [content, phone]) and pictures (PNG as base64 by name; a
 * picture field names them, comma separated, and is answered as their URLs, served at PICTURES).
 * A signed-in user's comment or reply is stored with the pictures uploaded with it.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer;

public final class SpotVideo {
    static final String PICTURES = "/qhmccClient/spotVideo/pictures/";

    private SpotVideo() {
    }

    static byte[] picture(StandInServer server, String name) {
        JsonObject pictures = data(server).getAsJsonObject("pictures");
        return pictures != null && pictures.has(name) ? Base64.getDecoder().decode(pictures.get(name).getAsString()) : new byte[0];
    }

    private static JsonObject data(StandInServer server) {
        return OldApi.section(server, "spotVideo");
    }

    private static JsonArray list(OldApi.Call call, String name) {
        JsonObject data = data(call.server);
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    /** the URLs of the named pictures, comma separated */
    private static String urls(OldApi.Call call, String names) {
        StringBuilder out = new StringBuilder();
        for (String name : names.split(",")) {
            if (!name.isEmpty()) {
                out.append(out.length() > 0 ? "," : "").append(call.baseUrl()).append(PICTURES).append(name);
            }
        }
        return out.toString();
    }

    /** areas, each with its spots */
    public static JsonObject queryAreaInfo(OldApi.Call call) {
        JsonArray areas = new JsonArray();
        for (JsonElement e : list(call, "areas")) {
            JsonObject area = e.getAsJsonObject().deepCopy();
            JsonArray spots = new JsonArray();
            for (JsonElement s : list(call, "spots")) {
                JsonObject spot = s.getAsJsonObject();
                if (OldApi.text(spot, "areaCode").equals(OldApi.text(area, "areaCode"))) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"v_id", "name", "subtitle", "tagCode"}) {
                        item.addProperty(key, OldApi.text(spot, key));
                    }
                    item.addProperty("image", urls(call, OldApi.text(spot, "images").split(",")[0]));
                    spots.add(item);
                }
            }
            area.add("spots", spots);
            areas.add(area);
        }
        JsonObject out = OldApi.ok();
        out.add("list", areas);
        return out;
    }

    public static JsonObject querySportTag(OldApi.Call call) {
        JsonObject out = OldApi.ok();
        out.add("list", list(call, "tags"));
        return out;
    }

    public static JsonObject querySportView(OldApi.Call call) {
        JsonObject spot = spot(call, call.param("v_id"));
        if (spot == null) {
            return OldApi.result(OldApi.FAILED, "没有该景点");
        }
        JsonObject out = OldApi.ok();
        for (String key : new String[]{"name", "rating", "time", "subtitle", "url"}) {
            out.addProperty(key, OldApi.text(spot, key));
        }
        out.addProperty("images", urls(call, OldApi.text(spot, "images")));
        out.addProperty("discussNumber", String.valueOf(spot.getAsJsonArray("discuss").size()));
        out.add("tags", spot.get("tags"));
        if (spot.has("detail")) {
            JsonObject detail = spot.getAsJsonObject("detail").deepCopy();
            detail.addProperty("image", urls(call, OldApi.text(detail, "image")));
            detail.addProperty("images", urls(call, OldApi.text(detail, "images")));
            out.add("spotDetail", detail);
        }
        return out;
    }

    /** the spot's comments, newest first */
    public static JsonObject sportViewAllDiscuss(OldApi.Call call) {
        JsonObject spot = spot(call, call.param("v_id"));
        JsonArray list = new JsonArray();
        JsonArray comments = spot == null ? new JsonArray() : spot.getAsJsonArray("discuss");
        for (int i = comments.size() - 1; i >= 0; i--) {
            list.add(comment(call, spot, comments.get(i).getAsJsonObject()));
        }
        JsonObject out = OldApi.ok();
        out.add("list", list);
        return out;
    }

    /** one comment with its replies */
    public static JsonObject sportViewOneAllDiscuss(OldApi.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement s : list(call, "spots")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("discuss")) {
                if (OldApi.text(c.getAsJsonObject(), "pId").equals(call.param("p_id"))) {
                    JsonObject comment = comment(call, s.getAsJsonObject(), c.getAsJsonObject());
                    JsonArray replies = new JsonArray();
                    for (JsonElement r : c.getAsJsonObject().getAsJsonArray("replies")) {
                        JsonObject reply = new JsonObject();
                        reply.add("content", r.getAsJsonArray().get(0));
                        reply.add("ourPhoneNum", r.getAsJsonArray().get(1));
                        replies.add(reply);
                    }
                    comment.add("spotVideoDiscuss", replies);
                    list.add(comment);
                }
            }
        }
        JsonObject out = OldApi.ok();
        out.add("list", list);
        return out;
    }

    /** a comment on spot v_id, or with p_id a reply to that comment; its pictures are the uploaded files */
    public static JsonObject addSportViewDiscuss(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        String phone = OldApi.text(account, "phone");
        if (!call.param("p_id").isEmpty()) {
            for (JsonElement s : list(call, "spots")) {
                for (JsonElement c : s.getAsJsonObject().getAsJsonArray("discuss")) {
                    if (OldApi.text(c.getAsJsonObject(), "pId").equals(call.param("p_id"))) {
                        JsonArray reply = new JsonArray();
                        reply.add(call.param("content"));
                        reply.add(phone);
                        c.getAsJsonObject().getAsJsonArray("replies").add(reply);
                        call.server.save();
                        return OldApi.result(OldApi.OK, "回复成功");
                    }
                }
            }
            return OldApi.result(OldApi.FAILED, "该评论不存在");
        }
        JsonObject spot = spot(call, call.param("v_id"));
        if (spot == null) {
            return OldApi.result(OldApi.FAILED, "没有该景点");
        }
        JsonObject pictures = data(call.server).getAsJsonObject("pictures");
        StringBuilder names = new StringBuilder();
        for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
            String name = UUID.randomUUID().toString().substring(0, 8) + "-" + file.getKey();
            pictures.addProperty(name, Base64.getEncoder().encodeToString(file.getValue()));
            names.append(names.length() > 0 ? "," : "").append(name);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("pId", UUID.randomUUID().toString().substring(0, 8));
        comment.addProperty("content", call.param("content"));
        comment.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        comment.addProperty("ourPhoneNum", phone);
        comment.addProperty("pics", names.toString());
        comment.addProperty("addGreate", "0");
        comment.add("replies", new JsonArray());
        spot.getAsJsonArray("discuss").add(comment);
        call.server.save();
        return OldApi.result(OldApi.OK, "评论成功");
    }

    private static JsonObject spot(OldApi.Call call, String id) {
        for (JsonElement s : list(call, "spots")) {
            if (OldApi.text(s.getAsJsonObject(), "v_id").equals(id)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject comment(OldApi.Call call, JsonObject spot, JsonObject c) {
        JsonObject out = new JsonObject();
        out.addProperty("pId", OldApi.text(c, "pId"));
        out.addProperty("vId", OldApi.text(spot, "v_id"));
        for (String key : new String[]{"content", "createTime", "ourPhoneNum", "addGreate"}) {
            out.addProperty(key, OldApi.text(c, key));
        }
        out.addProperty("avatarUrl", "");
        out.addProperty("picAdress", urls(call, OldApi.text(c, "pics")));
        return out;
    }
}
