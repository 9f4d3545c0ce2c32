/*
 * Runs the AOE push agent against a local server that each test starts fresh from its own copy of
 * a data file. Setup binds AOEService, registers the agent and waits for the first downlink. The
 * listener's callbacks write into token, downlink and uplinkResult, and the tests read those
 * fields afterwards. The tests cover three things: the activities started for each polled message,
 * the size limit and result codes of uplink sends, and the rich message box with its detail page.
 * The @After method destroys the service and stops the server, so no test inherits another's
 * state.
 */
package com.cmcc.aoe.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcc.aoe.richpush.messagebox.AOEMessagDetailActivity;
import com.cmcc.aoe.richpush.messagebox.AOEMessageBoxActivity;
import com.cmcc.aoe.util.ResourceUtil;

import org.junit.After;
import org.junit.Before;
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
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The app registers with the AOE push server; the messages it polls are handed on by their PushType. */
@RunWith(RobolectricTestRunner.class)
public class AOEPushTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private String token;
    private byte[] downlink;
    /**
     * 1 means "no answer yet": await loops until onDataSent overwrites it, and the uplink test
     * puts it back to 1 before waiting for a second send.
     */
    private int uplinkResult = 1;
    private AOEService service;
    /**
     * Only this instance is registered in setup; a new AOEPushAgent starts unregistered, which the
     * uplink test uses for its refusal case.
     */
    private final AOEPushAgent agent = new AOEPushAgent();
    private final AOEPushListener listener = new AOEPushListener() {
        public void onUnregister(int result) {
        }

        public void onPushStateSet(int result) {
        }

        public void onTagSet(int result) {
        }

        public void onRegister(int result, String token) {
            // Joins result and token as "result:token", so a test can read the result as the first
            // character.
            AOEPushTest.this.token = result + ":" + token;
        }

        public void onDataSent(int result, byte[] srvData) {
            uplinkResult = result;
        }

        public void onDataReceived(int result, byte[] srvData) {
            // Keeps only the latest payload; setup treats any non-null value as the end of
            // registration.
            downlink = srvData;
        }
    };

    @Before
    public void registerWithTheServer() throws Exception {
        Path data = tmp.newFile("data.json").toPath();
        // Copies the file first because the server writes into its data; each test then starts
        // from the same unchanged content.
        Files.copy(Paths.get("stubs/standin/data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        // Port 0 lets the system choose a free port; baseUrl reports the port that was chosen.
        server = StandInServer.start(0, data);
        System.setProperty("qhmcc.aoeServer", server.baseUrl());
        // A type-4 message opens the app's launch activity. If the manifest declares none,
        // AOEMessageBoxActivity gets a launcher filter, so getLaunchIntentForPackage returns an
        // intent.
        if (app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()) == null) {
            // a launcher for type 4 while the manifest declares none
            IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(app, AOEMessageBoxActivity.class), main);
        }
        // the host binds the app's AOE service
        service = Robolectric.setupService(AOEService.class);
        // Robolectric does not bind services on its own; this maps the service's component to its
        // binder, so the agent's bindService reaches the running instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AOEService.class), service.onBind(null));
        // 0 only means the register call was accepted; the token arrives later through onRegister.
        assertEquals(0, agent.register(app, "YOUR_AOE_APP_ID", listener));
        // Waits until a poll has delivered data, which can only happen after registration
        // finished.
        await(() -> downlink != null);
    }

    @After
    public void stopServer() {
        service.onDestroy();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 turns of 50 ms each, about 30 seconds. The loop never fails on timeout; the
        // assertion after the wait fails instead.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs any main-thread work posted by the change that ended the loop, so
        // assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachPushTypeOpensWhatTheReceiverSays() {
        // The first character is the result part of "result:token", so registration reported 0.
        assertEquals('0', token.charAt(0));
        assertArrayEquals("balance-updated".getBytes(), downlink);
        // the latest first
        Intent box = shadowOf(app).getNextStartedActivity();
        assertEquals(AOEMessageBoxActivity.class.getName(), box.getComponent().getClassName());
        assertEquals("aoe-4", box.getStringExtra("MsgId"));
        // The second activity started is the launch activity, the target for type 4.
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launcher.getComponent());
        // A message addressed by URL starts ACTION_VIEW on that address.
        Intent byUrl = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, byUrl.getAction());
        assertEquals("https://portal.example/portal_web/ywzq/ywzqIndex.html", byUrl.getDataString());
        // The last message names an activity class, which is started directly.
        Intent byClass = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lanvovia.qhmcc.ui.activity.message.MsgCenterActivity", byClass.getComponent().getClassName());
    }

    @Test
    public void uplinkDataReachesTheServerUpTo2KB() throws Exception {
        // The unregistered agent refuses at once with -4, without sending anything.
        assertEquals(-4, new AOEPushAgent().sendData("YOUR_AOE_APP_ID", new byte[1]));
        // 2049 is one byte more than 2 × 1024. The call still returns 0, and the refusal arrives
        // later through onDataSent as -7.
        assertEquals(0, agent.sendData("YOUR_AOE_APP_ID", new byte[2049]));
        await(() -> uplinkResult != 1);
        assertEquals(-7, uplinkResult);
        uplinkResult = 1;
        assertEquals(0, agent.sendData("YOUR_AOE_APP_ID", "hi".getBytes()));
        await(() -> uplinkResult != 1);
        assertEquals(0, uplinkResult);
        // The client's uplinks list holds a single entry, made from the two accepted bytes, so the
        // oversize send never reached the server.
        assertEquals("[\"aGk=\"]", server.data().getAsJsonObject("push").getAsJsonObject("aoe").getAsJsonObject("clients")
                .entrySet().iterator().next().getValue().getAsJsonObject().get("uplinks").toString());
    }

    @Test
    public void richMessageIsListedInTheBoxAndShownInItsDetailPage() {
        AOEMessageBoxActivity box = Robolectric.setupActivity(AOEMessageBoxActivity.class);
        ListView list = box.findViewById(ResourceUtil.getViewId(box, "lstAOEMsgBox"));
        // The server's data gives exactly one rich message, so the box lists one row.
        assertEquals(1, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        assertEquals("流量优惠活动", title.getText().toString());

        // The click starts the detail activity; building that activity from the started intent
        // hands it the clicked message.
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(box).getNextStartedActivity();
        AOEMessagDetailActivity page = Robolectric.buildActivity(AOEMessagDetailActivity.class, detail).setup().get();
        WebView web = page.findViewById(ResourceUtil.getViewId(page, "wVMsgDetail"));
        // The detail page loads the message's address into its WebView instead of rendering stored
        // text.
        assertEquals("https://portal.example/clientWap/onlineService/index.do", shadowOf(web).getLastLoadedUrl());
    }
}
