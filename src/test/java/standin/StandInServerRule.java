/*
 * Wraps StandInServer as a JUnit rule. Before each test it copies the data file to a new temp
 * file, so edits made through server().data() never touch the shared original. It then starts the
 * server and sets the named system property to its base URL. server() returns null until before()
 * has run.
 */
package standin;

import org.junit.rules.ExternalResource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/** Runs the stand-in server on a copy of its data file, and points the given setting at it. */
public class StandInServerRule extends ExternalResource {
    private final String property;
    private StandInServer server;

    public StandInServerRule(String property) {
        this.property = property;
    }

    public StandInServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        Path data = Files.createTempFile("standin", ".json");
        Files.copy(Paths.get("stubs/standin/data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        server = StandInServer.start(0, data);
        System.setProperty(property, server.baseUrl());
    }

    /**
     * Stops the server, then gives the app's network threads a moment to hand on the replies that
     * they already read, so that they reach the main looper before Robolectric empties it and do not
     * run in the next test.
     */
    @Override
    protected void after() {
        // The property is cleared first, so no new request is aimed at a server that is being
        // stopped.
        System.clearProperty(property);
        server.stop();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
