/*
 * Drives TaskService's database check against the "qhmcc.oldApi" data. The server's dataUpdate
 * entry is raised to version 2 with a SQL script, and the service is started with the check
 * action. The test then waits until the local version store reads 2. The script writes
 * data_version itself, so the stored version changes only if the script ran, and the renamed SCORE
 * tab shows that it reached tab_info.
 */
package com.lanvovia.qhmcc.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.db.repository.TabRepository;
import com.lanvovia.qhmcc.ui.activity.message.store.DataVersionStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServerRule;

/** The database update service: a newer data version on the server is downloaded and run on the local database. */
@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Test
    public void newerDataVersionUpdatesTheLocalDatabase() throws Exception {
        // The local database starts at version "1", so the server's "2" counts as newer.
        assertEquals("1", DataVersionStore.getVersion("anmcc.db"));
        JsonObject update = server.server().data().getAsJsonObject("old").getAsJsonObject("dataUpdate");
        update.addProperty("version", "2");
        update.addProperty("script", "UPDATE tab_info SET title = '积分' WHERE tag = 'SCORE';\n"
                + "UPDATE data_version SET version = '2' WHERE name = 'anmcc.db';\n");

        Intent check = new Intent("com.lanvovia.qhmcc.checkdb.action").setPackage(MainApplication.getInstance().getPackageName());
        Robolectric.buildService(TaskService.class, check).create().startCommand(0, 1);
        // Up to 600 rounds, each sleeping 50 ms and running 200 ms of main looper time. That is
        // about 30 s of real waiting, during which both background work and callbacks posted to
        // the main thread can go on.
        for (int i = 0; i < 600 && !"2".equals(DataVersionStore.getVersion("anmcc.db")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("2", DataVersionStore.getVersion("anmcc.db"));
        assertEquals("积分", TabRepository.getInstance().findByTag("SCORE").getTitle());
    }
}
