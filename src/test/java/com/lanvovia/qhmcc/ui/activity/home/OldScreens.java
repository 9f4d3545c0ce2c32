package com.lanvovia.qhmcc.ui.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanvovia.qhmcc.net.cookie.UrlCookieStore;
import com.lanvovia.qhmcc.ui.session.LoginSession;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Helpers of the OLD screens' tests: a fresh session, and waiting on the stand-in server's replies. */
final class OldScreens {
    private OldScreens() {
    }

    static void resetSession() {
        UrlCookieStore.getInstance().clear();
        LoginSession.getInstance().setCurrentTag(null);
    }

    /** Runs the main looper (and its clock) until the activity starts another one, or fails after 10 s. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle();
        }
        throw new AssertionError("nothing started by " + activity);
    }

    /** Lets background replies arrive and runs what they posted. */
    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    interface Check {
        boolean holds();
    }

    static void await(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.holds(); i++) {
            idle();
        }
        if (!check.holds()) {
            throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
