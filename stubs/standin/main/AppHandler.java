/*
 * MAIN API stand-in, AppHandler: the ads of an ad space (request field advspace), from data
 * "app"."adverts".
 */
package standin.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AppHandler {
    private AppHandler() {
    }

    /** {"data": [ {advSpace, title, imgUrl, isLogin, jumpUrl, kid, platForm, status} ]} of the space asked for. */
    public static JsonObject advertising(MainCall call) {
        JsonArray ads = new JsonArray();
        JsonArray all = call.app().getAsJsonArray("adverts");
        for (int i = 0; all != null && i < all.size(); i++) {
            JsonElement ad = all.get(i);
            if (ad.getAsJsonObject().get("advSpace").getAsString().equals(call.param("advspace"))) {
                ads.add(ad);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", ads);
        return MainCall.ok(out);
    }
}
