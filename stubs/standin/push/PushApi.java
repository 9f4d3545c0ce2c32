/*
 * Stand-in for the two push servers, which cannot be had here: the AOE push server (com.cmcc.aoe,
 * setting qhmcc.aoeServer) and the push service's server (com.service.pushservice, setting
 * qhmcc.pushServer). It answers from the "push" section of the data file and records there who
 * registered and which messages each has been given:
 *   push.aoe.messages[]      {msgId, appid, pushType, pushPropertyData, title, taskId}
 *   push.aoe.clients{token}  {appid, device, package, delivered[], uplinks[]}
 *   push.service.messages[]  the fields of PushMessageModel (telnumber "" reaches every user)
 *   push.service.clients{id} the registered fields, delivered[]; "enabled" false or "options" "0;..."
 *                            (the app's push switch off) stops its messages
 */
package standin.push;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PushApi implements StandInServer.Route {

    @Override
    public void register(StandInServer server, HttpServer http) {
        http.createContext("/aoe/", exchange -> answer(exchange, aoe(server, exchange.getRequestURI().getPath(), params(exchange))));
        http.createContext("/qhpush/", exchange -> answer(exchange, service(server, exchange.getRequestURI().getPath(), params(exchange))));
    }

    private static JsonObject aoe(StandInServer server, String path, Map<String, String> in) {
        JsonObject out = new JsonObject();
        out.addProperty("result", -1);
        synchronized (server) {
            JsonObject aoe = section(server, "aoe");
            JsonObject clients = aoe.getAsJsonObject("clients");
            if (path.equals("/aoe/register") && in.containsKey("appid") && in.containsKey("device")) {
                String token = UUID.nameUUIDFromBytes((in.get("appid") + "/" + in.get("device")).getBytes(StandardCharsets.UTF_8)).toString();
                JsonObject client = clients.has(token) ? clients.getAsJsonObject(token) : new JsonObject();
                client.addProperty("appid", in.get("appid"));
                client.addProperty("device", in.get("device"));
                client.addProperty("package", in.get("package"));
                array(client, "delivered");
                clients.add(token, client);
                out.addProperty("result", 0);
                out.addProperty("token", token);
            } else if (clients.has(String.valueOf(in.get("token")))) {
                JsonObject client = clients.getAsJsonObject(in.get("token"));
                if (path.equals("/aoe/poll")) {
                    out.add("messages", undelivered(aoe.getAsJsonArray("messages"), client, "msgId", "appid", text(client, "appid")));
                    out.addProperty("result", 0);
                } else if (path.equals("/aoe/uplink")) {
                    array(client, "uplinks").add(in.get("data"));
                    out.addProperty("result", 0);
                    out.addProperty("data", "");
                }
            }
            server.save();
        }
        return out;
    }

    private static JsonObject service(StandInServer server, String path, Map<String, String> in) {
        JsonObject out = new JsonObject();
        out.addProperty("code", "1");
        synchronized (server) {
            JsonObject push = section(server, "service");
            JsonObject clients = push.getAsJsonObject("clients");
            String id = in.get("clientId");
            if (id == null) {
                return out;
            }
            if (path.equals("/qhpush/register")) {
                JsonObject client = new JsonObject();
                in.forEach(client::addProperty);
                client.add("delivered", clients.has(id) ? array(clients.getAsJsonObject(id), "delivered") : new JsonArray());
                clients.add(id, client);
                out.addProperty("code", "0");
            } else if (path.equals("/qhpush/unregister") && clients.remove(id) != null) {
                out.addProperty("code", "0");
            } else if (path.equals("/qhpush/poll") && clients.has(id)) {
                JsonObject client = clients.getAsJsonObject(id);
                boolean enabled = !"false".equals(text(client, "enabled")) && !text(client, "options").startsWith("0;");
                out.add("messages", enabled ? undelivered(push.getAsJsonArray("messages"), client, "contentId", "telnumber", text(client, "mobile"))
                        : new JsonArray());
                out.addProperty("code", "0");
            }
            server.save();
        }
        return out;
    }

    /** The messages whose key field is empty or equals value and that the client has not had yet, marked as had now. */
    private static JsonArray undelivered(JsonArray messages, JsonObject client, String idField, String keyField, String value) {
        JsonArray delivered = array(client, "delivered");
        JsonArray out = new JsonArray();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            String key = text(message, keyField);
            if ((key.isEmpty() || key.equals(value)) && !delivered.contains(message.get(idField))) {
                delivered.add(message.get(idField));
                out.add(message);
            }
        }
        return out;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static JsonObject section(StandInServer server, String name) {
        JsonObject push = server.data().has("push") ? server.data().getAsJsonObject("push") : new JsonObject();
        server.data().add("push", push);
        JsonObject section = push.has(name) ? push.getAsJsonObject(name) : new JsonObject();
        push.add(name, section);
        if (!section.has("clients")) {
            section.add("clients", new JsonObject());
        }
        array(section, "messages");
        return section;
    }

    private static JsonArray array(JsonObject object, String name) {
        if (!object.has(name)) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    /** The query's and the form body's fields. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        for (String part : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, JsonObject out) throws IOException {
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
