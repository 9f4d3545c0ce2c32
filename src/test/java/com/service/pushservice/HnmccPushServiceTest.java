/*
 * Checks that a started PushClient launches HnmccPushService and that the service's polling ends
 * in a message broadcast. The server runs on a temporary copy of the data file, and
 * qhmcc.pushServer points the client at it. The test then creates the service from the started
 * intent and repeatedly idles the main looper. Each round it scans the broadcasts until one with
 * the push messages action appears, then checks its target package and the carried
 * PushMessageModel.
 */
package com.service.pushservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import standin.StandInServer;

/** A started push client has the service poll the push server and hand each new message to its app. */
@RunWith(RobolectricTestRunner.class)
public class HnmccPushServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void servicePollsTheServerAndBroadcastsTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Path data = tmp.newFile("data.json").toPath();
        Files.copy(Paths.get("stubs/standin/data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        StandInServer server = StandInServer.start(0, data);
        System.setProperty("qhmcc.pushServer", server.baseUrl());
        new PushClient(app, 480, 800, "13900000001", "971", "device-1", "model", "14", "4.1", "cn", "").start();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(HnmccPushService.class.getName(), started.getComponent().getClassName());

        HnmccPushService service = Robolectric.buildService(HnmccPushService.class, started).create().get();
        try {
            Intent message = null;
            // Polls for up to 900 rounds of 50 ms, about 45 seconds; if nothing arrives, message
            // stays null and getPackage below throws, failing the test.
            for (int i = 0; i < 900 && message == null; i++) {
                Thread.sleep(50);
                // Idling runs the work the polling thread posted to the main looper, so its
                // broadcast can appear.
                shadowOf(Looper.getMainLooper()).idle();
                for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                    // The scan covers every broadcast sent so far and keeps the last match.
                    message = "com.service.qhpush.messages".equals(sent.getAction()) ? sent : message;
                }
            }
            assertEquals("com.lanvovia.qhmcc", message.getPackage());
            PushMessageModel model = (PushMessageModel) message.getSerializableExtra("messages");
            assertEquals("push-1", model.getContentId());
            assertEquals("本月流量包半价办理", model.getContent());
        } finally {
            // Both the timer and the server are stopped even on failure, so polling does not carry
            // on into later tests.
            service.stopTimer();
            server.stop();
        }
    }
}
