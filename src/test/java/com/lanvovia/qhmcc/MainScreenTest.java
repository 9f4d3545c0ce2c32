/*
 * Checks the main screen against the server data: the bottom menu's titles, switching between the
 * tab fragments, a tab that sends a logged-out user to login, and whether the version in the data
 * brings up the update dialog. Each test changes appData() before startMain() builds MainActivity,
 * so the screen reads the changed data on its first calls.
 */
package com.lanvovia.qhmcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.frgment.ScoreFragment;
import com.lanvovia.qhmcc.ui.widget.menu.MenuItem;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.StandInServerRule;

/** The main screen: the bottom menu from the server's data, tab switching, the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The app part of the rule's server data; changes made here are seen by the app's later calls.
     */
    private JsonObject appData() {
        return server.server().data().getAsJsonObject("app");
    }

    private MainActivity startMain() throws InterruptedException {
        // first_start set to false takes the start page's later-start path straight to the main
        // screen.
        PreferencesUtils.put(app, "first_start", false);
        Intent main = AppHost.throughStartPage();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void showsTheTabTitlesOfTheDataAndSwitchesTabs() throws Exception {
        JsonArray tabs = appData().getAsJsonObject("menu").getAsJsonArray("menuList");
        // Renaming tab 3 before the start shows that the titles come from the data and not from
        // the app's resources.
        tabs.get(3).getAsJsonObject().addProperty("title", "积分乐园");
        MainActivity main = startMain();
        MenuItem score = tab(main, 3);
        // Waits on tab 3's title first, then compares every tab with the data, index by index.
        AppHost.waitFor(() -> "积分乐园".equals(((TextView) score.findViewById(R.id.txt)).getText().toString()), 30000);
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = tab(main, i).findViewById(R.id.txt);
            assertEquals(tabs.get(i).getAsJsonObject().get("title").getAsString(), title.getText().toString());
        }

        score.performClick();
        // Fragments are tagged by tab index; the clicked one is shown, and tab 0's is hidden
        // rather than removed.
        AppHost.waitFor(() -> fragment(main, "3") != null && fragment(main, "3").isVisible(), 30000);
        assertTrue(fragment(main, "3") instanceof ScoreFragment);
        assertTrue(fragment(main, "0").isHidden());
        assertTrue(score.isSelected());

        // the shop tab needs a login
        tab(main, 2).performClick();
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // No fragment is created for a tab whose click led to login.
        assertNull(fragment(main, "2"));
    }

    /** The i-th item of the bottom menu (its single line of items). */
    private static MenuItem tab(MainActivity main, int i) {
        ViewGroup menu = main.findViewById(R.id.menubottomlayout);
        // The menu's first child is the row of items, in data order.
        return (MenuItem) ((ViewGroup) menu.getChildAt(0)).getChildAt(i);
    }

    private static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void offersTheUpdateOnlyWhenTheDataHasANewerVersion() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        startMain();
        // With the version in the stock data the dialog appears, and its title carries the data's
        // version name.
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 30000);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v4.2", shadowOf(update).getTitle().toString());

        // the same as the version of the app (41): the calls run on the main thread, so that all
        // answers are in once the looper is idle
        ShadowAlertDialog.reset();
        // vesionCode is the data's own key; setting it to the app's version should bring no offer.
        appData().getAsJsonObject("version").addProperty("vesionCode", 41);
        // Routing IO work to Schedulers.immediate makes the calls run synchronously, so idling the
        // main looper is enough before checking that no dialog came.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            startMain();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset in finally so other tests get the normal IO scheduler even if the start fails.
            RxJavaHooks.reset();
        }
        // ShadowAlertDialog.reset() cleared the first dialog, so null here means the second start
        // showed none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
