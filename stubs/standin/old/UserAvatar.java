/*
 * Stand-in for the OLD API's /userAvatar calls (see OldApi): the signed-in account's avatar
 * ("avatarUrl" of the account), the avatars to choose from (data old.avatars, paths on this
 * server, each served as a plain square of its own colour) and setting the account's avatar to one
 * of them.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import standin.StandInServer;

public final class UserAvatar {
    private UserAvatar() {
    }

    public static JsonObject queryAvatar(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject out = OldApi.ok();
        out.addProperty("avatarUrl", OldApi.text(account, "avatarUrl"));
        return out;
    }

    public static JsonObject getUserAvatar(OldApi.Call call) {
        JsonObject out = queryAvatar(call);
        JsonArray avatars = new JsonArray();
        for (JsonElement path : OldApi.array(call.server, "avatars")) {
            avatars.add(call.baseUrl() + path.getAsString());
        }
        out.add("avatars", avatars);
        return out;
    }

    public static JsonObject addUserAvatar(OldApi.Call call) {
        JsonObject account = call.user();
        if (account == null || !account.get("phone").getAsString().equals(call.param("mobile"))) {
            return OldApi.result(OldApi.NOT_LOGGED_IN, "请先登录");
        }
        String url = call.param("avatarUrl");
        for (JsonElement path : OldApi.array(call.server, "avatars")) {
            if (url.endsWith(path.getAsString())) {
                account.addProperty("avatarUrl", url);
                call.server.save();
                return OldApi.result(OldApi.OK, "头像已更换");
            }
        }
        return OldApi.result(OldApi.FAILED, "没有这个头像");
    }

    /** The PNG of the avatar at that path: a square whose hue follows its place in the list; none for another path. */
    static byte[] picture(StandInServer server, String path) throws IOException {
        JsonArray avatars = OldApi.array(server, "avatars");
        for (int i = 0; i < avatars.size(); i++) {
            if (avatars.get(i).getAsString().equals(path)) {
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = image.getGraphics();
                g.setColor(Color.getHSBColor(i / (float) avatars.size(), 0.6f, 0.9f));
                g.fillRect(0, 0, 64, 64);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return out.toByteArray();
            }
        }
        return new byte[0];
    }
}
