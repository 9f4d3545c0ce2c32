/*
 * MAIN API stand-in, MyHandler: the "mine" calls. getUpdateVersion answers the data's version
 * (data "app"."version") when it is newer than the client's versionCode header. setUserImage keeps
 * the uploaded picture (part fileInput) as the logged-in account's picUrl, a data: URL, and
 * answers it as imgUrl.
 */
package standin.main;

import com.google.gson.JsonObject;

import java.util.Base64;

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
        out.addProperty("imgUrl", url);
        return MainCall.ok(out);
    }
}
