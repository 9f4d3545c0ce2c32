package com.lanvovia.qhmcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.activity.StartPageActivity;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServerRule;
import timber.log.Timber;

/**
 * The app's start: its Application's init steps, the start page on a first and on a later start,
 * and the resident notification it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void applicationRunsItsInitSteps() {
        DaggerApplication dagger = DaggerApplication.getInstance();
        assertSame(app, dagger);
        assertSame(dagger, MainApplication.getInstance());
        assertNotNull(dagger.getAppComponent().getGsdxNetApi());
        assertTrue(Timber.treeCount() > 0);
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(dagger.getAuthnHelper());
        Postcard main = ARouter.getInstance().build("/activity/main");
        LogisticsCenter.completion(main);
        assertEquals(MainActivity.class, main.getDestination());
    }

    @Test
    public void firstStartShowsThePrivacyPromptAndTheGuidePages() throws Exception {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        AppHost.waitFor(() -> AppHost.prompt(start) != null, 30000);
        assertFalse(start.isFinishing());
        assertNull(start.findViewById(R.id.guide_img));

        Intent next = AppHost.throughStartPage(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, PreferencesUtils.get(app, "first_start", true));
        // the welcome menu is cached for the main screen
        assertNotNull(com.lanvovia.qhmcc.util.cache.ACache.get(app).getAsObject("welcome"));
    }

    @Test
    public void theGuideOutlivesARecreatedScreen() throws Exception {
        ActivityController<StartPageActivity> start = Robolectric.buildActivity(StartPageActivity.class).setup();
        AppHost.waitFor(() -> AppHost.prompt(start.get()) != null, 30000);
        AppHost.prompt(start.get()).getDialog().findViewById(R.id.pro_btn).performClick();
        AppHost.waitFor(() -> start.get().findViewById(R.id.guide_img) != null, 30000);
        start.recreate(); // turned, or brought back after its process ended
        Intent next = AppHost.throughStartPage(start.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartGoesStraightOnAndRenewsTheSavedSession() throws Exception {
        synchronized (server.server()) {
            JsonObject sessions = new JsonObject();
            sessions.addProperty("saved-token", "13800000001");
            JsonObject appData = server.server().data().getAsJsonObject("app");
            appData.add("sessions", sessions);
        }
        PreferencesUtils.put(app, "first_start", false);
        PreferencesUtils.put(app, "login", true);
        PreferencesUtils.put(app, "logincookie", "saved-token");

        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        assertNull(AppHost.prompt(start));
        Intent next = AppHost.throughStartPage(start);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferencesUtils.isLoggedIn(app));
        assertEquals("13800000001", PreferencesUtils.get(app, "mobile", ""));
        assertNotEquals("saved-token", PreferencesUtils.get(app, "logincookie", ""));
        assertTrue(StartPageActivity.loginSucceeded);
        AppHost.waitFor(() -> "56.30元".equals(notified(R.id.tx_remaining_money)), 30000);
    }

    @Test
    public void laterStartWithAClosedSessionGoesOnLoggedOut() throws Exception {
        PreferencesUtils.put(app, "first_start", false);
        PreferencesUtils.put(app, "login", true);
        PreferencesUtils.put(app, "logincookie", "closed-token");

        Intent next = AppHost.throughStartPage();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PreferencesUtils.isLoggedIn(app));
        assertEquals("", PreferencesUtils.get(app, "logincookie", ""));
        assertFalse(StartPageActivity.loginSucceeded);
        assertEquals("登录", notified(R.id.tx_state));
    }

    /** A text of the resident notification. */
    private String notified(int id) {
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.string.app_name);
        return shown == null ? "" : ((TextView) shown.contentView.apply(app, null).findViewById(id)).getText().toString();
    }
}
