/*
 * Stand-in for the operator's servers (MAIN API, OLD API, cloud SDK backends): they cannot be had
 * here. One small HTTP server on 127.0.0.1 answers each call from the request and a data file of
 * accounts that it reads and updates. Routes are registered by the API stand-ins of this package's
 * sub-packages (see Route).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The API stand-ins, each serving its paths; a class that is not built yet is skipped. */
    private static final String[] ROUTES = {"standin.main.MainApi", "standin.old.OldApi", "standin.cloud.CloudApi",
            "standin.authn.AuthnApi", "standin.contacts.ContactsApi", "standin.push.PushApi",
            "standin.amap.AmapApi"};

    public static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

    private final HttpServer http;
    private final Path dataFile;
    private final JsonObject data;

    private StandInServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        try (Reader r = new InputStreamReader(Files.newInputStream(dataFile), StandardCharsets.UTF_8)) {
            this.data = JsonParser.parseReader(r).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String name : ROUTES) {
            Route route;
            try {
                route = (Route) Class.forName(name).getConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
            route.register(this, http);
        }
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts on the port (0: any free one) with the data file, which it reads now and rewrites on each change. */
    public static StandInServer start(int port, Path dataFile) throws IOException {
        return new StandInServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The whole data; change it only inside {@code synchronized (server)} and call save() after. */
    public JsonObject data() {
        return data;
    }

    public synchronized void save() {
        try (Writer w = Files.newBufferedWriter(dataFile, StandardCharsets.UTF_8)) {
            GSON.toJson(data, w);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** An API stand-in: registers its contexts on the server. */
    public interface Route {
        void register(StandInServer server, HttpServer http);
    }

    /** Runs the server alone: {@code StandInServer [port] [data file]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/standin/data.json");
        StandInServer server = start(port, file);
        System.out.println("stand-in server on " + server.baseUrl() + " with " + file);
    }
}
