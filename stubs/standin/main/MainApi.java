/*
 * Stand-in for the app's own server (MAIN API): the operator's backend cannot be had here.
 *   POST /qhmcc_client/actionDispatcher.do  form (or multipart) jsonParam = EncryptUtil.encrypt(
 *        {"reqUrl":"<Handler>","reqMethod":"<method>",...}) and md5sign; answered by the class
 *        standin.main.<Handler>, public static method <method>(MainCall), with the envelope
 *        {"resMsg","retCode" (1 success),"retObj"}.
 *   GET  /qhmcc_client/heartinfo/index.json  the heartbeat of a logged-in client (counted per account).
 *   GET  /qhmcc_client/userImage/<phone>      the avatar uploaded by MyHandler.setUserImage.
 *   GET  /qhmcc_client/images/...             the placeholder image of the data's image paths.
 * It decrypts with the app's own EncryptUtil and checks md5sign as Utils.getMd5Sign makes it.
 */
package standin.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.MD5Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

public final class MainApi implements StandInServer.Route {
    static final String SIGN_SALT = "YW5kcm9pZEBKbSZteSU=";

    @Override
    public void register(StandInServer server, HttpServer http) {
        http.createContext("/qhmcc_client/actionDispatcher.do", exchange -> {
            JsonObject out;
            try {
                out = dispatch(server, exchange);
            } catch (RuntimeException e) {
                out = MainCall.fail(e.toString());
            }
            reply(exchange, out.toString());
        });
        http.createContext("/qhmcc_client/heartinfo/index.json", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("Cookie");
            synchronized (server) {
                String phone = Sessions.phoneOf(server, token);
                if (phone != null) {
                    JsonObject beats = MainCall.section(server.data(), "heartbeats");
                    beats.addProperty(phone, beats.has(phone) ? beats.get(phone).getAsInt() + 1 : 1);
                    server.save();
                }
            }
            reply(exchange, "{}");
        });
        http.createContext("/qhmcc_client/userImage/", exchange -> MyHandler.serveImage(server, exchange));
        http.createContext("/qhmcc_client/images/", HomeHandler::serveImage);
    }

    private static JsonObject dispatch(StandInServer server, HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = readForm(exchange);
        String json = EncryptUtil.decrypt(text(form.get("jsonParam")));
        if (json == null) {
            return MainCall.fail("参数错误");
        }
        if (!signed(text(form.get("md5sign")), exchange)) {
            return MainCall.fail("签名错误");
        }
        JsonObject params = JsonParser.parseString(json).getAsJsonObject();
        MainCall call = new MainCall(server, exchange, params, form);
        String handler = params.has("reqUrl") ? params.get("reqUrl").getAsString() : "";
        String method = params.has("reqMethod") ? params.get("reqMethod").getAsString() : "";
        Method m;
        try {
            m = Class.forName("standin.main." + handler).getMethod(method, MainCall.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return MainCall.fail("未知请求 " + handler + "." + method);
        }
        try {
            synchronized (server) {
                JsonObject out = (JsonObject) m.invoke(null, call);
                server.save();
                return out;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** md5sign = MD5("android" + versionName + systemTime + salt), of this minute or the one before. */
    private static boolean signed(String sign, HttpExchange exchange) {
        String version = exchange.getRequestHeaders().getFirst("versionName");
        String time = exchange.getRequestHeaders().getFirst("systemTime");
        if (sign == null || version == null || time == null) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String before = format.format(new java.util.Date(format.parse(time).getTime() - 60000));
            return sign.equals(MD5Util.md5("android" + version + time + SIGN_SALT))
                    || sign.equals(MD5Util.md5("android" + version + before + SIGN_SALT));
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** The form fields of a urlencoded or multipart body, by name. */
    static Map<String, byte[]> readForm(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, byte[]> form = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                form.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
