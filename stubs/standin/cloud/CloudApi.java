/*
 * Stand-in for the cloud's servers that the cloud SDK (com.chinamobile.mcloud, com.huawei.mcs)
 * talks to, XML in and XML out:
 *   /tellin/login.do, authTokenRefresh.do, logout.do   the sign-in server: a session for an
 *       account (data "accounts", by phone), signed in with its password (pintype 0, secinfo the
 *       SHA-256 of the password) or with a token of the host app (secinfo; an AuthnApi token, an
 *       open MAIN API session's or the account's "userToken"). Answers
 *       <root><return>code</return>...</root>.
 *   /richlifeApp/devapp/... (and extIntf/)   the file server, for a session given as "Authorization: Basic
 *       base64(account:token)" (else resultCode 200000401): getDiskInfo, getContentInfosByType,
 *       getDisk, delCatalogContent, newEvent (kept in the user's events), downloadRequest and
 *       pcUploadFileRequest; then the bytes POSTed to upload/<task>, and GET content/<contentID>
 *       (from an open Range on) for a file's bytes, which the IDs themselves allow; and the
 *       message backup's addMsg (extIntf/IMessage), getMsgContacts and getUniMsg (Messages). Answers
 *       <result resultCode="code">...</result>.
 * Other calls are answered 9000 "not served". Each user's files, sessions and disk size are kept in
 * data "cloud": users.<phone>.files [{contentID, name, size, digest, contentType, catalogID,
 * updateTime, data (Base64, absent until uploaded)}], users.<phone>.msgs (Messages), sessions.<token>
 * {phone, loginid, userid}.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import standin.StandInServer;
import standin.authn.AuthnApi;
import standin.main.Sessions;

public final class CloudApi implements StandInServer.Route {
    static final String TOKEN_INVALID = "200000401";
    static final String NOT_SERVED = "9000";
    static final String UNKNOWN_ACCOUNT = "9001";
    static final String WRONG_SECRET = "9002";
    static final String NOT_FOUND = "9003";
    static final String BAD_REQUEST = "9004";
    private static final long DISK_SIZE_MB = 10240;

    @Override
    public void register(final StandInServer server, HttpServer http) {
        http.createContext("/tellin/", exchange -> {
            String call = exchange.getRequestURI().getPath().substring("/tellin/".length());
            Element root = xml(read(exchange));
            String out;
            synchronized (server) {
                out = root == null ? auth(BAD_REQUEST, "not xml") : auth(server, call, root);
            }
            reply(exchange, 200, "text/xml; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
        });
        HttpHandler richlife = exchange -> {
            String uri = exchange.getRequestURI().getPath();
            String path = uri.substring(uri.indexOf('/', "/richlifeApp/".length()) + 1);
            byte[] body = read(exchange);
            byte[] out;
            String type = "text/xml; charset=utf-8";
            synchronized (server) {
                JsonObject user = user(server, exchange.getRequestHeaders().getFirst("Authorization"));
                if (path.startsWith("content/")) {
                    JsonObject file = find(server, "contentID", path.substring("content/".length()));
                    out = file != null && file.has("data") ? Base64.getDecoder().decode(file.get("data").getAsString()) : null;
                    out = out == null ? null : from(out, exchange.getRequestHeaders().getFirst("Range"));
                    type = "application/octet-stream";
                } else if (path.startsWith("upload/")) {
                    out = upload(server, path.substring("upload/".length()), body).getBytes(StandardCharsets.UTF_8);
                } else if (user == null) {
                    out = result(TOKEN_INVALID, "token invalid", "").getBytes(StandardCharsets.UTF_8);
                } else {
                    Element root = xml(body);
                    out = (root == null ? result(BAD_REQUEST, "not xml", "")
                            : file(server, user, root, baseUrl(exchange))).getBytes(StandardCharsets.UTF_8);
                }
            }
            if (out == null) {
                reply(exchange, 404, type, new byte[0]);
            } else {
                reply(exchange, 200, type, out);
            }
        };
        http.createContext("/richlifeApp/devapp/", richlife);
        http.createContext("/richlifeApp/extIntf/", richlife);
    }

    // ---- sign-in server -------------------------------------------------------------------------

    private static String auth(StandInServer server, String call, Element root) {
        switch (call) {
            case "login.do":
                return login(server, root);
            case "authTokenRefresh.do": {
                JsonObject session = session(server, text(root, "token"));
                if (session == null) {
                    return auth(TOKEN_INVALID, "token invalid");
                }
                sessions(server).remove(text(root, "token"));
                String token = newToken(server, session);
                return auth("0", "success", "token", token, "expiretime", "86400");
            }
            case "logout.do": {
                if (sessions(server).remove(text(root, "token")) == null) {
                    return auth(TOKEN_INVALID, "token invalid");
                }
                server.save();
                return auth("0", "success");
            }
            default:
                return auth(NOT_SERVED, "not served: " + call);
        }
    }

    private static String login(StandInServer server, Element root) {
        String phone = text(root, "user");
        JsonObject account = AuthnApi.account(server, phone);
        if (account == null) {
            return auth(UNKNOWN_ACCOUNT, "unknown account");
        }
        String secret = text(root, "secinfo");
        boolean valid = "0".equals(text(root, "pintype"))
                ? account.has("password") && sha256(account.get("password").getAsString()).equals(secret)
                : phone.equals(AuthnApi.phoneOf(server, secret))
                        || phone.equals(Sessions.phoneOf(server, secret))
                        || account.has("userToken") && account.get("userToken").getAsString().equals(secret);
        if (!valid) {
            return auth(WRONG_SECRET, "wrong password or token");
        }
        JsonObject session = new JsonObject();
        session.addProperty("phone", phone);
        session.addProperty("loginid", UUID.randomUUID().toString());
        session.addProperty("userid", "u" + phone);
        String token = newToken(server, session);
        return auth("0", "success", "token", token, "expiretime", "86400", "loginid",
                session.get("loginid").getAsString(), "userid", session.get("userid").getAsString(), "user", phone);
    }

    private static String newToken(StandInServer server, JsonObject session) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions(server).add(token, session);
        server.save();
        return token;
    }

    /** The phone of the cloud session with that token, or null. */
    public static String phoneOf(StandInServer server, String token) {
        JsonObject session = session(server, token);
        return session == null ? null : session.get("phone").getAsString();
    }

    private static JsonObject session(StandInServer server, String token) {
        JsonElement session = token == null ? null : sessions(server).get(token);
        return session == null ? null : session.getAsJsonObject();
    }

    /** <root><return>code</return><desc>desc</desc> and the name/value pairs given. */
    private static String auth(String code, String desc, String... pairs) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><return>").append(code)
                .append("</return><desc>").append(escape(desc)).append("</desc>");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            sb.append('<').append(pairs[i]).append('>').append(escape(pairs[i + 1])).append("</").append(pairs[i]).append('>');
        }
        return sb.append("</root>").toString();
    }

    // ---- file server ----------------------------------------------------------------------------

    /** The user of the session in the Authorization header, or null. */
    private static JsonObject user(StandInServer server, String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        JsonObject session = colon < 0 ? null : session(server, pair.substring(colon + 1));
        if (session == null || !session.get("phone").getAsString().equals(pair.substring(0, colon))) {
            return null;
        }
        JsonObject users = section(server, "users");
        String phone = session.get("phone").getAsString();
        if (!users.has(phone)) {
            JsonObject user = new JsonObject();
            user.addProperty("diskSize", DISK_SIZE_MB);
            user.add("files", new JsonArray());
            users.add(phone, user);
        }
        return users.getAsJsonObject(phone);
    }

    private static String file(StandInServer server, JsonObject user, Element root, String baseUrl) {
        JsonArray files = user.getAsJsonArray("files");
        switch (root.getTagName()) {
            case "getDiskInfo": {
                long used = 0;
                for (JsonElement f : files) {
                    used += f.getAsJsonObject().get("size").getAsLong();
                }
                long total = user.get("diskSize").getAsLong();
                long free = Math.max(0, total - (used + 1024 * 1024 - 1) / (1024 * 1024));
                return result("0", "", "<diskInfo><diskSize>" + total + "</diskSize><freeDiskSize>" + free
                        + "</freeDiskSize></diskInfo>");
            }
            case "getContentInfosByType":
                return list(files, Integer.parseInt(text(root, "contentType")), null, root, baseUrl);
            case "getDisk":
                return list(files, 0, catalog(text(root, "catalogID")), root, baseUrl);
            case "delCatalogContent": {
                int deleted = 0;
                for (Element id : children(child(root, "contentIDs"), "ID")) {
                    JsonObject f = file(user, id.getTextContent());
                    if (f != null && files.remove(f)) {
                        deleted++;
                    }
                }
                server.save();
                return deleted == 0 ? result(NOT_FOUND, "no such content", "") : result("0", "", "");
            }
            case "downloadRequest": {
                JsonObject f = file(user, text(root, "contentID"));
                return f == null || !f.has("data") ? result(NOT_FOUND, "no such content", "")
                        : result("0", "", "<String>" + baseUrl + "/richlifeApp/devapp/content/"
                                + f.get("contentID").getAsString() + "</String>");
            }
            case "pcUploadFileRequest":
                return uploadRequest(server, files, root, baseUrl);
            case "newEvent": {
                JsonObject event = new JsonObject();
                event.addProperty("eventType", text(root, "eventType"));
                event.addProperty("objectNum", text(root, "objectNum"));
                event.addProperty("subObjects", text(root, "subObjects"));
                if (!user.has("events")) {
                    user.add("events", new JsonArray());
                }
                user.getAsJsonArray("events").add(event);
                server.save();
                return result("0", "", "");
            }
            case "addMsg":
            case "getMsgContacts":
            case "getUniMsg":
                return Messages.answer(server, user, root);
            default:
                return result(NOT_SERVED, "not served: " + root.getTagName(), "");
        }
    }

    /** Files of a type (0 any) in a catalog (null any), newest first, startNumber..endNumber. */
    private static String list(JsonArray files, int type, String catalog, Element root, String baseUrl) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement f : files) {
            JsonObject file = f.getAsJsonObject();
            if (file.has("data") && (type == 0 || file.get("contentType").getAsInt() == type)
                    && (catalog == null || catalog.equals(file.get("catalogID").getAsString()))) {
                found.add(0, file);
            }
        }
        int start = Math.max(1, Integer.parseInt(text(root, "startNumber")));
        int end = Math.min(found.size(), Integer.parseInt(text(root, "endNumber")));
        StringBuilder sb = new StringBuilder();
        for (int i = start - 1; i < end; i++) {
            JsonObject file = found.get(i);
            String id = file.get("contentID").getAsString();
            String name = file.get("name").getAsString();
            sb.append("<contentInfo><contentID>").append(id).append("</contentID><contentName>").append(escape(name))
                    .append("</contentName><contentSuffix>").append(name.substring(name.lastIndexOf('.') + 1))
                    .append("</contentSuffix><contentSize>").append(file.get("size").getAsLong())
                    .append("</contentSize><contentType>").append(file.get("contentType").getAsInt())
                    .append("</contentType><parentCatalogId>").append(file.get("catalogID").getAsString())
                    .append("</parentCatalogId><updateTime>").append(file.get("updateTime").getAsString())
                    .append("</updateTime><uploadTime>").append(file.get("updateTime").getAsString())
                    .append("</uploadTime><digest>").append(file.get("digest").getAsString())
                    .append("</digest><thumbnailURL>").append(baseUrl).append("/richlifeApp/devapp/content/").append(id)
                    .append("</thumbnailURL><bigthumbnailURL>").append(baseUrl).append("/richlifeApp/devapp/content/")
                    .append(id).append("</bigthumbnailURL></contentInfo>");
        }
        int listed = Math.max(0, end - start + 1);
        return result("0", "", "<getDiskResult><parentCatalogID>" + (catalog == null ? "" : catalog)
                + "</parentCatalogID><nodeCount>" + found.size() + "</nodeCount><catalogList length=\"0\"><length>0"
                + "</length></catalogList><contentList length=\"" + listed + "\"><length>" + listed + "</length>"
                + sb + "</contentList></getDiskResult>");
    }

    /** Creates the contents an upload asks for; one the user holds already (same digest) needs no bytes. */
    private static String uploadRequest(StandInServer server, JsonArray files, Element root, String baseUrl) {
        String catalog = catalog(text(root, "parentCatalogID"));
        String taskID = UUID.randomUUID().toString().replace("-", "");
        StringBuilder contents = new StringBuilder();
        List<Element> infos = children(child(root, "uploadContentList"), "uploadContentInfo");
        if (infos.isEmpty()) {
            return result(BAD_REQUEST, "nothing to upload", "");
        }
        for (Element info : infos) {
            String digest = text(info, "digest");
            JsonObject file = null;
            for (JsonElement f : files) {
                JsonObject held = f.getAsJsonObject();
                if (held.has("data") && digest.equalsIgnoreCase(held.get("digest").getAsString())) {
                    file = held;
                }
            }
            boolean needUpload = file == null;
            if (needUpload) {
                String name = text(info, "contentName");
                file = new JsonObject();
                file.addProperty("contentID", UUID.randomUUID().toString().replace("-", "").substring(0, 20));
                file.addProperty("name", name);
                file.addProperty("size", Long.parseLong(text(info, "contentSize")));
                file.addProperty("digest", digest);
                file.addProperty("contentType", contentType(name));
                file.addProperty("catalogID", catalog);
                file.addProperty("uploadTaskID", taskID);
                files.add(file);
            }
            contents.append("<newContent><contentID>").append(file.get("contentID").getAsString())
                    .append("</contentID><contentName>").append(escape(file.get("name").getAsString()))
                    .append("</contentName><isNeedUpload>").append(needUpload ? 1 : 0).append("</isNeedUpload></newContent>");
        }
        server.save();
        return result("0", "", "<uploadResult><uploadTaskID>" + taskID + "</uploadTaskID><redirectionUrl>" + baseUrl
                + "/richlifeApp/devapp/upload/" + taskID + "</redirectionUrl><newContentIDList length=\"" + infos.size()
                + "\">" + contents + "</newContentIDList></uploadResult>");
    }

    /**
     * The bytes of an upload task's content, sent to the task's own URL (the task ID stands for the
     * session); they must have the digest announced.
     */
    private static String upload(StandInServer server, String taskID, byte[] body) {
        JsonObject file = find(server, "uploadTaskID", taskID);
        if (file == null) {
            return result(NOT_FOUND, "no such upload task", "");
        }
        if (!md5(body).equalsIgnoreCase(file.get("digest").getAsString())) {
            return result(BAD_REQUEST, "content does not match its digest", "");
        }
        file.remove("uploadTaskID");
        file.addProperty("data", Base64.getEncoder().encodeToString(body));
        file.addProperty("updateTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        server.save();
        return result("0", "", "");
    }

    /** The bytes from the first of an open "bytes=first-" range on (the client takes them as 200). */
    private static byte[] from(byte[] data, String range) {
        if (range == null || !range.matches("bytes=\\d+-")) {
            return data;
        }
        int first = Math.min(data.length, Integer.parseInt(range.substring(6, range.length() - 1)));
        return java.util.Arrays.copyOfRange(data, first, data.length);
    }

    /** The file of any user whose field has that value (content and task IDs are unique). */
    private static JsonObject find(StandInServer server, String field, String value) {
        for (java.util.Map.Entry<String, JsonElement> user : section(server, "users").entrySet()) {
            for (JsonElement f : user.getValue().getAsJsonObject().getAsJsonArray("files")) {
                JsonObject file = f.getAsJsonObject();
                if (file.has(field) && file.get(field).getAsString().equals(value)) {
                    return file;
                }
            }
        }
        return null;
    }

    private static JsonObject file(JsonObject user, String contentID) {
        for (JsonElement f : user.getAsJsonArray("files")) {
            if (f.getAsJsonObject().get("contentID").getAsString().equals(contentID)) {
                return f.getAsJsonObject();
            }
        }
        return null;
    }

    /** The root catalog is "root"; an empty ID stands for it. */
    private static String catalog(String id) {
        return id == null || id.isEmpty() ? "root" : id;
    }

    /** 1 picture, 2 audio, 3 video, 5 document, by the name's suffix. */
    private static int contentType(String name) {
        String suffix = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        if (suffix.matches("jpe?g|png|gif|bmp|webp|heic")) {
            return 1;
        } else if (suffix.matches("mp3|aac|amr|m4a|wav")) {
            return 2;
        } else if (suffix.matches("mp4|3gp|mov|avi|mkv")) {
            return 3;
        }
        return 5;
    }

    static String result(String code, String desc, String inner) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><result resultCode=\"" + code + "\" desc=\"" + escape(desc)
                + "\">" + inner + "</result>";
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static JsonObject sessions(StandInServer server) {
        return section(server, "sessions");
    }

    private static JsonObject section(StandInServer server, String name) {
        JsonObject cloud = server.data().getAsJsonObject("cloud");
        if (cloud == null) {
            cloud = new JsonObject();
            server.data().add("cloud", cloud);
        }
        if (!cloud.has(name)) {
            cloud.add(name, new JsonObject());
        }
        return cloud.getAsJsonObject(name);
    }

    private static Element xml(byte[] body) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setCoalescing(true);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            return doc.getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    static Element child(Element parent, String name) {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The elements of that name anywhere under parent, in document order. */
    static List<Element> children(Element parent, String name) {
        List<Element> found = new ArrayList<>();
        if (parent != null) {
            NodeList nodes = parent.getElementsByTagName(name);
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    found.add((Element) nodes.item(i));
                }
            }
        }
        return found;
    }

    /** The text of the first element of that name under parent; null when there is none. */
    static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String sha256(String s) {
        return hex("SHA-256", s.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        return hex("MD5", data);
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String baseUrl(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    private static byte[] read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
