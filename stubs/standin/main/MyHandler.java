/*
 * MAIN API stand-in, MyHandler: the "mine" calls. getUpdateVersion answers the data's version
 * (data "app"."version") when it is newer than the client's versionCode header. setUserImage keeps
 * the uploaded picture (part fileInput) as the logged-in account's picUrl, a data: URL, and
 * answers as imgUrl the address /qhmcc_client/userImage/<phone> that serves that picture. queryDataInfo answers
 * the logged-in account's figures (balance, monthConsume, usedFlowKb of flowTotalKb, points,
 * level, picUrl); queryMsg and updateMsg its "activityMsgs"; queryPageInfo the Mine floors of data
 * "app"."mine". Those calls answer retCode -1 without a session.
 */
package standin.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import standin.StandInServer;
import standin.authn.AuthnApi;

public final class MyHandler {
    private MyHandler() {
    }

    public static JsonObject getUpdateVersion(MainCall call) {
        JsonObject version = call.app().getAsJsonObject("version");
        int client;
        try {
            client = Integer.parseInt(call.header("versionCode"));
        } catch (NumberFormatException e) {
            client = 0;
        }
        if (version == null || version.get("vesionCode").getAsInt() <= client) {
            return MainCall.fail("已是最新版本");
        }
        return MainCall.ok(version);
    }

    /** The Mine floors: {"indexFloorInfo": [ {floorType MyCellStyle0/1, title, jumpType, jumpUrl, isLogin, floorDetailList[]} ]}. */
    public static JsonObject queryPageInfo(MainCall call) {
        return MainCall.ok(call.app().get("mine"));
    }

    /** The account's figures for the Home strip, the Mine header and the resident notification. */
    public static JsonObject queryDataInfo(MainCall call) {
        JsonObject a = call.account();
        if (a == null) {
            return expired();
        }
        String phone = a.get("phone").getAsString();
        BigDecimal balance = new BigDecimal(a.get("balance").getAsString());
        BigDecimal consume = new BigDecimal(a.get("monthConsume").getAsString());
        long used = a.get("usedFlowKb").getAsLong();
        long total = a.has("flowTotalKb") ? a.get("flowTotalKb").getAsLong() : used;
        long left = Math.max(0, total - used);
        String leftSize = size(left);
        String stars = a.get("level").getAsString() + "星";
        String web = "https://portal.example/";
        JsonObject out = new JsonObject();
        out.add("userInfo", item("我的号码", phone, "", "-1", ""));
        out.add("picUrl", item("头像", "", "", "-1", ""));
        if (a.has("picUrl")) {
            out.getAsJsonObject("picUrl").addProperty("imageUrl", "http://" + call.header("Host") + "/qhmcc_client/userImage/" + phone);
        }
        out.add("starLevel", item("星级", stars, "", "1", web + "star/index.html"));
        out.add("indexUserLevel", item("星级", stars, "", "1", web + "star/index.html"));
        out.add("qianndao", item("签到", "", "", "1", web + "sign/index.html"));
        out.add("firstItem", item("本月消费", consume.toPlainString(), "元", "1", web + "bill/index.html"));
        out.add("secondItem", item("余额", balance.toPlainString(), "元", "1", web + "pay/index.html"));
        out.add("thirdItem", item("剩余流量", leftSize.substring(0, leftSize.length() - 1), leftSize.endsWith("G") ? "GB" : "MB", "1", web + "flow/index.html"));
        out.add("fourthItem", item("积分", a.get("points").getAsString(), "分", "1", web + "score/index.html"));
        out.add("firstNotice", item("剩余流量", leftSize, "", "1", ""));
        out.add("secondNotice", item("剩余话费", balance.toPlainString(), "元", "1", ""));
        out.add("topFLow", item("剩余流量", leftSize, "", "1", web + "flow/index.html"));
        out.add("botomFLow", item("已用流量", size(used), "", "1", ""));
        out.add("totalBill", item("话费余额", balance.toPlainString(), "元", "1", web + "pay/index.html"));
        out.add("botomBill", item("本月消费", consume.toPlainString(), "元", "1", ""));
        out.addProperty("LLBFB", total == 0 ? 0f : left * 100f / total);
        BigDecimal spent = balance.add(consume);
        out.addProperty("HFBFB", spent.signum() == 0 ? 0f : consume.floatValue() * 100f / spent.floatValue());
        out.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        out.addProperty("msgCount", unread(a));
        return MainCall.ok(out);
    }

    /** The account's activity messages: {"msgList": [ {msgId, title, msgContent, createTime, imageUrl, isRead, url} ]}. */
    public static JsonObject queryMsg(MainCall call) {
        JsonObject a = call.account();
        if (a == null) {
            return expired();
        }
        JsonObject out = new JsonObject();
        out.add("msgList", a.has("activityMsgs") ? a.get("activityMsgs") : new JsonArray());
        return MainCall.ok(out);
    }

    /** Marks the message msgId read: {msgId, unreadCount}. */
    public static JsonObject updateMsg(MainCall call) {
        JsonObject a = call.account();
        if (a == null) {
            return expired();
        }
        JsonArray msgs = a.has("activityMsgs") ? a.getAsJsonArray("activityMsgs") : new JsonArray();
        for (int i = 0; i < msgs.size(); i++) {
            JsonObject msg = msgs.get(i).getAsJsonObject();
            if (msg.get("msgId").getAsString().equals(call.param("msgId"))) {
                msg.addProperty("isRead", 1);
                JsonObject out = new JsonObject();
                out.addProperty("msgId", call.param("msgId"));
                out.addProperty("unreadCount", unread(a));
                return MainCall.ok(out);
            }
        }
        return MainCall.fail("消息不存在");
    }

    /** GET /qhmcc_client/userImage/<phone>: the picture that setUserImage stored, or 404. */
    static void serveImage(StandInServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject a;
        synchronized (server) {
            a = AuthnApi.account(server, path.substring(path.lastIndexOf('/') + 1));
        }
        String url = a != null && a.has("picUrl") ? a.get("picUrl").getAsString() : "";
        byte[] image = url.contains(",") ? Base64.getDecoder().decode(url.substring(url.indexOf(',') + 1)) : null;
        exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (image != null) {
                os.write(image);
            }
        }
    }

    private static int unread(JsonObject account) {
        int n = 0;
        JsonArray msgs = account.has("activityMsgs") ? account.getAsJsonArray("activityMsgs") : new JsonArray();
        for (int i = 0; i < msgs.size(); i++) {
            n += msgs.get(i).getAsJsonObject().get("isRead").getAsInt() == 1 ? 0 : 1;
        }
        return n;
    }

    /** A size in KB as the app shows it: "1.50G" from 1 GB on, else "512.00M". */
    private static String size(long kb) {
        return kb >= 1048576 ? String.format("%.2fG", kb / 1048576.0) : String.format("%.2fM", kb / 1024.0);
    }

    private static JsonObject item(String note, String data, String unit, String jumpType, String jumpUrl) {
        JsonObject item = new JsonObject();
        item.addProperty("title", note);
        item.addProperty("note", note);
        item.addProperty("data", data);
        item.addProperty("unit", unit);
        item.addProperty("imageUrl", "");
        item.addProperty("jumpType", jumpType);
        item.addProperty("jumpUrl", jumpUrl);
        item.addProperty("isLogin", "1");
        return item;
    }

    /** The session is gone: the app logs out (retCode -1). */
    private static JsonObject expired() {
        JsonObject out = MainCall.fail("登录已失效，请重新登录");
        out.addProperty("retCode", -1);
        return out;
    }

    public static JsonObject setUserImage(MainCall call) {
        JsonObject account = call.account();
        byte[] picture = call.part("fileInput");
        if (account == null) {
            return MainCall.fail("请先登录");
        }
        if (picture == null || picture.length == 0) {
            return MainCall.fail("请选择图片");
        }
        String url = "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(picture);
        account.addProperty("picUrl", url);
        JsonObject out = new JsonObject();
        out.addProperty("imgUrl", "http://" + call.header("Host") + "/qhmcc_client/userImage/" + account.get("phone").getAsString());
        return MainCall.ok(out);
    }
}
