/*
 * These tests check that opening HomeActivity registers the app with the AOE push server, and that
 * a WAKEUP_APP_REBIND broadcast registers it again. AOEService is created in-process and set up as
 * the target of bindService, and the old API property points at the same server. Registrations are
 * counted as entries under push/aoe/clients in the server data.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.cmcc.aoe.push.AOEService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServerRule;

/** The OLD home registers the app with the AOE push server; the AOE service's rebind request (AoiReceiver2) registers it again. */
@RunWith(RobolectricTestRunner.class)
public class OldAoeTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.aoeServer");
    private AOEService service;

    @After
    public void tearDown() {
        // The service is destroyed and the property cleared so that neither is left over for later
        // tests.
        service.onDestroy();
        System.clearProperty("qhmcc.oldApi");
    }

    private JsonObject clients() {
        return server.server().data().getAsJsonObject("push").getAsJsonObject("aoe").getAsJsonObject("clients");
    }

    @Test
    public void homeRegistersAndGetsDownlinkDataAndTheRebindRegistersAgain() throws Exception {
        // The property has to be set before HomeActivity is built.
        System.setProperty("qhmcc.oldApi", server.server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(AOEService.class);
        // Binding to AOEService now hands out this service's binder, so the activity talks to this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AOEService.class), service.onBind(null));
        OldScreens.resetSession();
        Robolectric.buildActivity(HomeActivity.class).setup();
        OldScreens.await(() -> "收到服务器发送的下行数据 ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, clients().size());

        synchronized (server.server()) {
            // The clients are cleared under the server lock, so the single entry counted next can
            // only come from the rebind.
            clients().entrySet().clear();
        }
        app.sendBroadcast(new Intent("com.aoe.action.WAKEUP_APP_REBIND"));
        OldScreens.await(() -> clients().size() == 1);
    }
}
