/*
 * Drives the login flow of the OLD API against the rule's StandInServer, built from the
 * "qhmcc.oldApi" data. In the first test, a screen that needs login launches LoginActivity for
 * result. The test completes a password login there, replays the result into the screen, then
 * checks the account's name, the logged-in flag and the balance on the home screen opened by link.
 * In the second test, the login requested by a home tab is cancelled with back, and the tab must
 * not ask again. Each test starts from the empty session that OldScreens.resetSession leaves.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.login.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServerRule;

/**
 * A screen that needs login (the user information) opens the OLD login for result; a password
 * login with an account of the data file returns to it, which then shows that account, and so does
 * the user centre tab.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() {
        // Clearing the stored user, the in-memory user, the cookies and the login tag first means
        // no login carries over from another test, so the screens below find nobody signed in.
        OldScreens.resetSession();
    }

    @Test
    public void loginRequiredScreenReturnsWithTheAccount() throws Exception {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The login request is expected as soon as the activity is set up. Its captured intent is
        // used twice: once to build LoginActivity and once to route that screen's result back.
        ShadowActivity.IntentForResult toLogin = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        // The switch must come before the inputs are filled, so the mobile and password go into
        // the fields the login button sends in password mode.
        login.findViewById(R.id.switch_mode_text).performClick(); // opened in SMS code mode
        ((EditText) login.findViewById(R.id.mobile_input)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwd_input)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // The login reply arrives in the background, so await keeps pumping the main looper until
        // the screen finishes, which it does after setting its result.
        OldScreens.await(login::isFinishing);

        ShadowActivity shadowLogin = shadowOf(login);
        // The test expects exactly the code 100 and hands that same code and result intent on
        // unchanged.
        assertEquals(100, shadowLogin.getResultCode());
        // Results do not travel by themselves between separately built activities, so
        // receiveResult replays onActivityResult on the info screen with the original request
        // intent.
        shadowOf(info).receiveResult(toLogin.intent, shadowLogin.getResultCode(), shadowLogin.getResultIntent());
        final TextView name = (TextView) info.findViewById(R.id.user_name);
        // The name only appears once the user info has been fetched from the server, so the test
        // waits for it instead of asserting at once.
        OldScreens.await(() -> "张三".contentEquals(name.getText()));
        assertTrue(MainApplication.getInstance().isLoggedIn());

        Intent link = new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://MYMOBILE"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        final TextView balance = (TextView) home.findViewById(R.id.cosume2);
        // Only the amount is matched, so any label or unit around it in the view does not matter.
        OldScreens.await(() -> balance.getText().toString().contains("56.30"));
    }

    @Test
    public void cancelledLoginOfATabIsNotAskedAgain() throws Exception {
        // Opening the SCORE tab while signed out must request a login for result, just as the info
        // screen does.
        HomeActivity home = OldJobs.home("SCORE");
        ShadowActivity.IntentForResult toLogin = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        // Pressing back on the login screen cancels it. Whatever result code and intent that
        // leaves are passed back unchanged.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(home).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // After the cancelled result, no second for-result start may be queued, which shows the
        // tab does not re-ask for login.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }
}
