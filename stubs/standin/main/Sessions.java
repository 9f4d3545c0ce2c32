/*
 * The login sessions of the MAIN API stand-in: userToken -> phone, in data "app"."sessions".
 */
package standin.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import standin.StandInServer;

public final class Sessions {
    private Sessions() {
    }

    /** A new session token for the phone. */
    static String open(StandInServer server, String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions(server).addProperty(token, phone);
        return token;
    }

    static void close(StandInServer server, String cookie) {
        sessions(server).remove(token(cookie));
    }

    /** The phone of the session in a Cookie header ("USER_TOKEN=..." or the bare token), or null. */
    public static String phoneOf(StandInServer server, String cookie) {
        String token = token(cookie);
        JsonElement phone = token == null ? null : sessions(server).get(token);
        return phone == null ? null : phone.getAsString();
    }

    private static String token(String cookie) {
        if (cookie == null) {
            return null;
        }
        int i = cookie.indexOf("USER_TOKEN=");
        String token = i >= 0 ? cookie.substring(i + "USER_TOKEN=".length()) : cookie;
        int end = token.indexOf(';');
        return (end >= 0 ? token.substring(0, end) : token).replace("\"", "").trim();
    }

    private static JsonObject sessions(StandInServer server) {
        return MainCall.section(MainCall.section(server.data(), "app"), "sessions");
    }
}
