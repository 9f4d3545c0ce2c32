/*
 * MAIN API stand-in, HomeHandler: the Home tab's floors and its pop-up ads, from data "app"."home"
 * and "app"."popups" (the same for every caller, logged in or not). An imageUrl of the data that
 * starts with "/" is a path of this server: it is answered with this server's address, and
 * /qhmcc_client/images/... serves a placeholder image (one solid pixel).
 */
package standin.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;

public final class HomeHandler {
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwTjsDAAI1AWaKkkQyAAAAAElFTkSuQmCC");

    private HomeHandler() {
    }

    /** The floors: {"indexFloorInfo": [ {floorType, title, jumpType, jumpUrl, isLogin, floorDetailList[]} ]}. */
    public static JsonObject queryPageInfo(MainCall call) {
        return MainCall.ok(withHost(call.app().get("home").deepCopy(), "http://" + call.header("Host")));
    }

    /** The pop-up and floating ads: {"homePageInfo": [ {type, androidImgUrl, jumpType, jumpUrl, isClose, isLogin} ]}. */
    public static JsonObject queryHomePageInfoByFP(MainCall call) {
        return MainCall.ok(call.app().get("popups"));
    }

    static void serveImage(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, PLACEHOLDER.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(PLACEHOLDER);
        }
    }

    /** Prefixes each imageUrl that is a path with the server's address. */
    private static JsonElement withHost(JsonElement e, String host) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> withHost(item, host));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (field.getKey().equals("imageUrl") && field.getValue().getAsString().startsWith("/")) {
                    field.setValue(new JsonPrimitive(host + field.getValue().getAsString()));
                } else {
                    withHost(field.getValue(), host);
                }
            }
        }
        return e;
    }
}
