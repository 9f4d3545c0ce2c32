/*
 * Tests the push receivers without running a poll. A PushMessageModel is built from JSON and
 * broadcast with the notification action, and the activity started in response is then inspected.
 * Other tests toggle a type off in the message settings and check the options the server records,
 * or hand a package-removed intent to the manifest's receivers and check that the push service
 * restarts and registers. setUp fixes the push server address, the device id and a signed-in
 * account for every test.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.message.MessageSettingActivity;
import com.lanvovia.qhmcc.ui.activity.message.MsgCenterActivity;
import com.lanvovia.qhmcc.ui.activity.message.MsgCenterDetailActivity;
import com.lanvovia.qhmcc.ui.activity.search.SearchActivity;
import com.lanvovia.qhmcc.ui.activity.webview.WebViewAcitivty;
import com.service.pushservice.HnmccPushService;
import com.service.pushservice.PushMessageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServerRule;

/** The own push's receivers: a notification's link kinds, the message settings, and the restart after an uninstall. */
@RunWith(RobolectricTestRunner.class)
public class OldPushTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");
    /**
     * JUnit builds a new instance per test, so each test reads the application of its own
     * Robolectric environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        System.setProperty("qhmcc.pushServer", server.server().baseUrl());
        // Set in setUp so that every test's push registration finds a device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        System.clearProperty("qhmcc.pushServer");
    }

    @Test
    public void notificationOpensByLinkKind() throws Exception {
        // A web link opens WebViewAcitivty with the link in the "url" extra.
        Intent web = opened("http://portal.example/a.html", "1");
        assertEquals(WebViewAcitivty.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example/a.html", web.getStringExtra("url"));
        // A qhmcc link is re-sent as the app's VIEW action with the link as its data, not as an
        // explicit screen.
        Intent link = opened("qhmcc://MAIN/4", "1");
        assertEquals("android.intent.action.qhmcc.VIEW", link.getAction());
        assertEquals(Uri.parse("qhmcc://MAIN/4"), link.getData());
        // A class name of the app opens that class directly.
        assertEquals(SearchActivity.class.getName(), opened(SearchActivity.class.getName(), "1").getComponent().getClassName());
        // An empty target with channel "3" opens the message list of that type.
        assertEquals(MsgCenterDetailActivity.class.getName(), opened("", "3").getComponent().getClassName());
        // A class name that does not exist, or no target at all, falls back to the message centre.
        assertEquals(MsgCenterActivity.class.getName(), opened("no.such.Screen", "1").getComponent().getClassName());
        assertEquals(MsgCenterActivity.class.getName(), opened(null, "1").getComponent().getClassName());
    }

    /**
     * The JSON goes through Gson so the fields are mapped as for a received message. When
     * jumpClientClass is null, the field is left out entirely rather than sent as text; for
     * example, opened(null, "1") parses {"contentId":"c1","time":"1700000000000","channel":"1"}.
     */
    private Intent opened(String jumpClientClass, String channel) throws Exception {
        PushMessageModel model = new Gson().fromJson("{\"contentId\":\"c1\",\"time\":\"1700000000000\",\"channel\":\"" + channel
                + (jumpClientClass == null ? "\"}" : "\",\"jumpClientClass\":\"" + jumpClientClass + "\"}"), PushMessageModel.class);
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent("com.service.qhmcc_pushservice.new.NOTI_ACTION").setPackage(app.getPackageName())
                .putExtra("messages", model));
        OldScreens.idle();
        // getNextStartedActivity removes the intent it returns, so each call here sees only the
        // start caused by its own broadcast.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void messageSettingsTurnThePushOff() throws Exception {
        MsgCenterActivity center = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        center.findViewById(R.id.title_btn_menu).performClick();
        ActivityController<MessageSettingActivity> settings = Robolectric.buildActivity(MessageSettingActivity.class,
                OldScreens.nextStarted(center)).setup();
        final ListView types = (ListView) settings.get().findViewById(R.id.list);
        OldScreens.await(() -> types.getChildCount() == 3);
        // Toggling the switch changes the local setting only; the test then ends the screen, since
        // the new options are expected to reach the server as the settings screen goes away.
        settings.get().findViewById(R.id.switch_view).performClick();
        settings.pause().stop().destroy();
        // dataText reads the server's data under its lock; the wait ends once the stored options
        // equal "0;1".
        OldScreens.await(() -> OldScreens.dataText(server.server()).contains("\"options\":\"0;1\""));
    }

    @Test
    public void uninstallOfAnotherAppRestartsThePush() throws Exception {
        // the system hands it to the receivers the manifest declares for it (Android O and later
        // do not deliver it by broadcast to a manifest receiver)
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other"));
        // The receivers are called directly with the intent, so every receiver the manifest
        // declares for it runs synchronously here.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(removed)) {
            receiver.onReceive(app, removed);
        }
        // The restart shows up as a started HnmccPushService; then the registration must reach the
        // server carrying the app's package as clientId.
        assertEquals(HnmccPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        OldScreens.await(() -> OldScreens.dataText(server.server()).contains("\"clientId\":\"com.lanvovia.qhmcc\""));
    }
}
