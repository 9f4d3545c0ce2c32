/*
 * Stand-in for the CMCC sign-in server that the sign-in SDK (com.cmic.cmccssolibrary AuthnHelper)
 * talks to. JSON in, JSON out, under /authn/:
 *   sms      {phone}        sends a 6-digit code (kept in data "authn"."codes", and printed, as
 *                           the SMS it stands for) when the phone is an account's
 *   tokenSms {phone, code}  a token for the account when the code is the one sent (used once)
 *   tokenImp {phone}        one-key sign-in: a token for the device's number when it is an account's
 * Answers carry resultCode ("103000" success, UNKNOWN_ACCOUNT, WRONG_CODE) and resultDesc, and
 * token on success. Tokens are remembered in data "authn"."tokens" (token -> phone); phoneOf reads
 * them for the other stand-ins.
 */
package standin.authn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

import standin.StandInServer;

public final class AuthnApi implements StandInServer.Route {
    public static final String SUCCESS = "103000";
    public static final String UNKNOWN_ACCOUNT = "103901";
    public static final String WRONG_CODE = "103902";

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StandInServer server, HttpServer http) {
        http.createContext("/authn/", exchange -> {
            JsonObject in = readJson(exchange);
            String call = exchange.getRequestURI().getPath().substring("/authn/".length());
            JsonObject out;
            synchronized (server) {
                out = answer(server, call, in);
            }
            reply(exchange, out);
        });
    }

    private static JsonObject answer(StandInServer server, String call, JsonObject in) {
        String phone = in.has("phone") && !in.get("phone").isJsonNull() ? in.get("phone").getAsString() : null;
        if (account(server, phone) == null) {
            return result(UNKNOWN_ACCOUNT, "该号码不是注册用户");
        }
        JsonObject codes = section(server, "codes");
        switch (call) {
            case "sms":
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                codes.addProperty(phone, code);
                server.save();
                System.out.println("stand-in SMS to " + phone + ": " + code);
                return result(SUCCESS, "验证码已发送");
            case "tokenSms":
                JsonElement sent = codes.get(phone);
                if (sent == null || !in.has("code") || !sent.getAsString().equals(in.get("code").getAsString())) {
                    return result(WRONG_CODE, "验证码错误");
                }
                codes.remove(phone);
                return issueToken(server, phone);
            case "tokenImp":
                return issueToken(server, phone);
            default:
                return result("103903", "unknown call " + call);
        }
    }

    private static JsonObject issueToken(StandInServer server, String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        section(server, "tokens").addProperty(token, phone);
        server.save();
        JsonObject out = result(SUCCESS, "成功");
        out.addProperty("token", token);
        return out;
    }

    /** The phone that the token was issued for, or null. */
    public static String phoneOf(StandInServer server, String token) {
        synchronized (server) {
            JsonElement phone = token == null ? null : section(server, "tokens").get(token);
            return phone == null ? null : phone.getAsString();
        }
    }

    /** The account object in data "accounts" with this phone, or null. */
    public static JsonObject account(StandInServer server, String phone) {
        JsonArray accounts = server.data().getAsJsonArray("accounts");
        for (int i = 0; phone != null && accounts != null && i < accounts.size(); i++) {
            JsonObject a = accounts.get(i).getAsJsonObject();
            if (a.has("phone") && phone.equals(a.get("phone").getAsString())) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject section(StandInServer server, String name) {
        JsonObject authn = server.data().getAsJsonObject("authn");
        if (authn == null) {
            authn = new JsonObject();
            server.data().add("authn", authn);
        }
        JsonObject part = authn.getAsJsonObject(name);
        if (part == null) {
            part = new JsonObject();
            authn.add(name, part);
        }
        return part;
    }

    private static JsonObject result(String code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultDesc", desc);
        return out;
    }

    /** The request body as a JSON object ({} when it is none). */
    public static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStreamReader r = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public static void reply(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
