/*
 * Sets the server's reported version one above the app's own, opens HomeActivity, and waits for
 * the prompt dialog that names the new version. The server's JSON is edited in place before the
 * activity is built, so the check that runs during setup already reads the higher code.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServerRule;

/** HomeActivity's upgrade check: a newer client version on the server shows the prompt dialog. */
@RunWith(RobolectricTestRunner.class)
public class OldUpgradeTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() {
        OldScreens.resetSession();
    }

    @Test
    public void newerVersionShowsThePrompt() throws Exception {
        JsonObject version = server.server().data().getAsJsonObject("old").getAsJsonObject("version");
        // Adding one to the installed code makes the server's version strictly newer, whatever
        // code this build carries.
        version.addProperty("versionCode", MainApplication.getInstance().getVersionCode() + 1);
        version.addProperty("versionName", "9.9");
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The dialog_text view is checked as well, because the latest dialog could have some other
        // layout without that view.
        OldScreens.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.dialog_text)).getText().toString().contains("9.9"));
    }
}
