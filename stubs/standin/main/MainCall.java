/*
 * One call to the MAIN API stand-in (see MainApi): its decrypted parameters, headers and form
 * parts, the session's account, and the answer envelope.
 */
package standin.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import standin.StandInServer;
import standin.authn.AuthnApi;

public final class MainCall {
    public final StandInServer server;
    public final JsonObject params;
    private final HttpExchange exchange;
    private final Map<String, byte[]> form;

    MainCall(StandInServer server, HttpExchange exchange, JsonObject params, Map<String, byte[]> form) {
        this.server = server;
        this.exchange = exchange;
        this.params = params;
        this.form = form;
    }

    /** A request parameter as text, or null. */
    public String param(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A form part (an uploaded file), or null. */
    public byte[] part(String name) {
        return form.get(name);
    }

    /** The logged-in account of the request's USER_TOKEN cookie, or null. */
    public JsonObject account() {
        return AuthnApi.account(server, Sessions.phoneOf(server, header("Cookie")));
    }

    /** The data's "app" section (menu, privacy policy, version...). */
    public JsonObject app() {
        return section(server.data(), "app");
    }

    /** Sets a cookie on the answer (the SMS-code session that the client keeps). */
    public void setCookie(String cookie) {
        exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/");
    }

    public static JsonObject ok(JsonElement retObj) {
        JsonObject out = new JsonObject();
        out.addProperty("resMsg", "成功");
        out.addProperty("retCode", 1);
        out.add("retObj", retObj == null ? new JsonObject() : retObj);
        return out;
    }

    public static JsonObject fail(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("resMsg", message);
        out.addProperty("retCode", 0);
        out.add("retObj", new JsonObject());
        return out;
    }

    /** The object under name in parent, created empty when missing. */
    public static JsonObject section(JsonObject parent, String name) {
        JsonObject part = parent.getAsJsonObject(name);
        if (part == null) {
            part = new JsonObject();
            parent.add(name, part);
        }
        return part;
    }
}
