/*
 * Stand-in for the OLD API of the operator (http://<host>/qhmccClient/action.dox), which cannot be
 * had here. The app posts jsonParam=[{dynamicURI, dynamicParameter{method, ...}, dynamicDataNodeName}];
 * each entry is answered under its node name by the class of this package named for the URI
 * ("/smsPwdLogin" -> SmsPwdLogin), through its static method named as the entry's method, which
 * takes a Call and returns the node {resultCode ("0" for success), resultDesc, ...}. A URI or
 * method with no such class or method is answered resultCode "-1". Answers come from data
 * "accounts" (by phone) and data "old" (the app's shared content); sessions are the SSOCookie
 * values kept in data "old.sessions". A multipart request carries jsonParam as a part and files as
 * the others (see Call.files). Also serves GET /qhmccClient/dataUpdate/<version>.sql, the update
 * script of data "old.dataUpdate", the pictures of the spot videos (see SpotVideo) and the avatars
 * of data "old.avatars" (see UserAvatar).
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

public final class OldApi implements StandInServer.Route {
    static final String OK = "0";
    static final String FAILED = "1";
    static final String NOT_SERVED = "-1";
    static final String NOT_LOGGED_IN = "-2";

    @Override
    public void register(final StandInServer server, HttpServer http) {
        http.createContext("/qhmccClient/action.dox", exchange -> {
            byte[] body = read(exchange.getRequestBody());
            Call call = new Call(server, exchange);
            JsonObject out = new JsonObject();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonArray entries = parse(type != null && type.startsWith("multipart/form-data") ? call.readParts(body, type)
                    : formValue(new String(body, StandardCharsets.UTF_8), "jsonParam"));
            synchronized (server) {
                for (JsonElement e : entries) {
                    JsonObject entry = e.getAsJsonObject();
                    call.params = entry.has("dynamicParameter") ? entry.getAsJsonObject("dynamicParameter") : new JsonObject();
                    out.add(text(entry, "dynamicDataNodeName"), dispatch(text(entry, "dynamicURI"), text(call.params, "method"), call));
                }
            }
            for (String cookie : call.setCookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            reply(exchange, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/qhmccClient/avatar/", exchange -> {
            byte[] picture;
            synchronized (server) {
                picture = UserAvatar.picture(server, exchange.getRequestURI().getPath());
            }
            reply(exchange, "image/png", picture);
        });
        http.createContext(SpotVideo.PICTURES, exchange -> {
            byte[] picture;
            synchronized (server) {
                picture = SpotVideo.picture(server, exchange.getRequestURI().getPath().substring(SpotVideo.PICTURES.length()));
            }
            reply(exchange, "image/png", picture);
        });
        http.createContext("/qhmccClient/dataUpdate/", exchange -> {
            String script;
            synchronized (server) {
                script = text(section(server, "dataUpdate"), "script");
            }
            reply(exchange, "text/plain; charset=utf-8", script.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonObject dispatch(String uri, String method, Call call) {
        String name = uri.replaceAll("^/+", "");
        if (!name.isEmpty()) {
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        try {
            Method m = Class.forName("standin.old." + name).getMethod(method, Call.class);
            return (JsonObject) m.invoke(null, call);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            return result(NOT_SERVED, "not served: " + uri + " " + method);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(uri + " " + method, e.getCause());
        }
    }

    /** The entries of jsonParam; the app's JSON may carry a comma before a closing brace. */
    private static JsonArray parse(String json) {
        JsonReader reader = new JsonReader(new StringReader(json.replaceAll(",\\s*}", "}")));
        reader.setLenient(true);
        JsonElement e = JsonParser.parseReader(reader);
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String formValue(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return "[]";
    }

    static JsonObject result(String code, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultDesc", desc);
        return o;
    }

    static JsonObject ok() {
        return result(OK, "成功");
    }

    static String text(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** data "old"."name", made when missing */
    static JsonObject section(StandInServer server, String name) {
        JsonObject old = server.data().getAsJsonObject("old");
        if (old == null) {
            old = new JsonObject();
            server.data().add("old", old);
        }
        JsonObject s = old.getAsJsonObject(name);
        if (s == null) {
            s = new JsonObject();
            old.add(name, s);
        }
        return s;
    }

    static JsonArray array(StandInServer server, String name) {
        JsonObject old = server.data().getAsJsonObject("old");
        return old != null && old.has(name) ? old.getAsJsonArray(name) : new JsonArray();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One entry of a request: its parameters, the caller's session and the cookies to set. */
    public static final class Call {
        final StandInServer server;
        JsonObject params;
        private final String cookieHeader;
        private final String host;
        final List<String> setCookies = new ArrayList<>();
        /** the files of a multipart request, by file name */
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(StandInServer server, HttpExchange exchange) {
            this.server = server;
            this.cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
            this.host = exchange.getRequestHeaders().getFirst("Host");
        }

        /** keeps the file parts of a multipart body in files and returns its jsonParam part */
        String readParts(byte[] body, String type) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String json = "[]";
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    files.put(file.group(1), content);
                } else if (head.contains("name=\"jsonParam\"")) {
                    json = new String(content, StandardCharsets.UTF_8);
                }
            }
            return json;
        }

        String param(String name) {
            return text(params, name);
        }

        /** http://host:port of this server as the app reached it */
        String baseUrl() {
            return host != null ? "http://" + host : server.baseUrl();
        }

        String cookie(String name) {
            if (cookieHeader == null) {
                return null;
            }
            for (String part : cookieHeader.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
            return null;
        }

        JsonObject account(String phone) {
            for (JsonElement e : server.data().getAsJsonArray("accounts")) {
                if (phone != null && phone.equals(text(e.getAsJsonObject(), "phone"))) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        /** the account signed in with the caller's SSOCookie, or null */
        JsonObject user() {
            String token = cookie("SSOCookie");
            JsonObject sessions = section(server, "sessions");
            return token != null && sessions.has(token) ? account(sessions.get(token).getAsString()) : null;
        }

        /** starts a session for the phone: SSOCookie (and, for an SMS login, SmsNoPwdLoginCookie) */
        void signIn(String phone, boolean bySms) {
            String token = UUID.randomUUID().toString().replace("-", "");
            section(server, "sessions").addProperty(token, phone);
            server.save();
            setCookies.add("SSOCookie=" + token + "; Path=/");
            if (bySms) {
                setCookies.add("SmsNoPwdLoginCookie=" + token + "; Path=/");
            }
        }
    }
}
