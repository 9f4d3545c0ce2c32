package com.lanvovia.qhmcc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.AppHost;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.frgment.HomeTabsTest;
import com.lanvovia.qhmcc.ui.notification.ResidentNotificationHelper;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandInServerRule;
import standin.authn.AuthnApi;

/** The heartbeat that MainActivity schedules, and the resident notification. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();

    private int beats() {
        synchronized (server.server()) {
            JsonObject beats = server.server().data().getAsJsonObject("heartbeats");
            return beats == null || !beats.has("13800000001") ? 0 : beats.get("13800000001").getAsInt();
        }
    }

    @Test
    public void theHeartbeatReachesTheServerEveryFiveMinutesOnlyWhileLoggedIn() throws Exception {
        HomeTabsTest.start(server, "13800000001");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(5 * 60 * 1000, alarm.getIntervalMs());
        Intent beat = shadowOf(alarm.operation).getSavedIntent();

        Robolectric.buildService(TimingReServerService.class, beat).create().startCommand(0, 1);
        AppHost.waitFor(() -> beats() == 1, 30000);

        PreferencesUtils.put(app, "login", false);
        Robolectric.buildService(TimingReServerService.class, beat).create().startCommand(0, 2);
        Thread.sleep(500);
        assertEquals(1, beats());
    }

    private Notification shown() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(R.string.app_name);
    }

    private List<String> texts(Notification notification) {
        FrameLayout parent = new FrameLayout(app);
        View view = notification.contentView.apply(app, parent);
        return HomeTabsTest.texts(view);
    }

    @Test
    public void theResidentNotificationShowsTheFiguresAndItsRefreshUpdatesThem() throws Exception {
        HomeTabsTest.start(server, "13800000001");
        Intent refresh = new Intent("com.lanvovia.ui.notificationi.NotificationReceiver").setPackage(app.getPackageName());
        app.sendBroadcast(refresh);
        AppHost.waitFor(() -> shown() != null, 30000);
        List<String> texts = texts(shown());
        assertTrue(texts.toString(), texts.contains("1.50G") && texts.contains("56.30元"));
        // tapping its body refreshes too
        assertEquals(refresh.getAction(), shadowOf(shown().contentIntent).getSavedIntent().getAction());

        synchronized (server.server()) {
            AuthnApi.account(server.server(), "13800000001").addProperty("balance", "20.00");
        }
        // its refresh button: at most one request in 10 s, so as if 11 s had passed
        Field last = ResidentNotificationHelper.class.getDeclaredField("lastRefreshTime");
        last.setAccessible(true);
        last.setLong(ResidentNotificationHelper.getInstance(), System.currentTimeMillis() - 11000);
        shown().contentView.apply(app, new FrameLayout(app)).findViewById(R.id.iv_refresh).performClick();
        AppHost.waitFor(() -> texts(shown()).contains("20.00元"), 30000);

        // logged out: the notification opens the login
        PreferencesUtils.put(app, "login", false);
        app.sendBroadcast(refresh);
        AppHost.waitFor(() -> texts(shown()).contains("登录"), 30000);
        assertEquals(LoginActivity.class.getName(), shadowOf(shown().contentIntent).getSavedIntent().getComponent().getClassName());
        assertFalse(texts(shown()).contains("20.00元"));
    }
}
