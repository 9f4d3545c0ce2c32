package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lanvovia.qhmcc.ui.activity.flow.FlowSpecialAreaActivity;
import com.lanvovia.qhmcc.ui.activity.login.LoginActivity;
import com.lanvovia.qhmcc.ui.session.LoginSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServerRule;

/**
 * qhmcc:// links: the authority names the tab, the first path segment the page (a number: the plug
 * item of that id; "GM" and a code: the plug item of that code); a tab that needs login opens the
 * login screen first.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLinkTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() {
        OldScreens.resetSession();
    }

    @Test
    public void linkOpensItsTabAndPage() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://service"))).setup();
        // The "service" authority selects the tab tagged "SERVICE".
        assertEquals("SERVICE", LoginSession.getInstance().getCurrentTag());

        home.newIntent(new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://main/4")));
        home.pause().resume();
        assertEquals("MAIN", LoginSession.getInstance().getCurrentTag());
        // Path segment 4 names plug item 4, which must open the flow special area.
        Intent page = OldScreens.nextStarted(home.get());
        assertEquals(FlowSpecialAreaActivity.class.getName(), page.getComponent().getClassName());

        // the points tab needs login: the login screen opens for result, the tab's id as request code
        home.newIntent(new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://score")));
        // No pause or resume is done here: the login screen has already been started for result by
        // the time newIntent returns.
        ShadowActivity.IntentForResult login = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(3, login.requestCode);
    }
}
