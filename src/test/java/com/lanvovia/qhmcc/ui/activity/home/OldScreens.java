/*
 * Shared helpers for the OLD screen tests, all working on the application singletons and the main
 * looper. signIn sends the OLD password login through RequestSender, waits for PwdLoginCallback's
 * reply on a main-looper Handler, and saves the user as the login screen does. resetSession undoes
 * that by clearing the stored and in-memory user, the cookies and the login tag. idle, await and
 * nextStarted share a single loop: sleep briefly so background replies can arrive, then advance
 * the main looper so their posted work runs. dataText and sentSmsCode read the server's JSON data
 * under the server's lock.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonElement;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.login.callback.PwdLoginCallback;
import com.lanvovia.qhmcc.ui.activity.login.store.LoginUserStore;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.utils.CryptoUtils;

import com.lanvovia.qhmcc.net.cookie.UrlCookieStore;
import com.lanvovia.qhmcc.ui.session.LoginSession;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** Helpers of the OLD screens' tests: a fresh session, and waiting on the stand-in server's replies. */
final class OldScreens {
    private OldScreens() {
    }

    /** Signs in through the OLD API as the login screen does, and keeps the user as it does. */
    static LoginUserBean signIn(String mobile, String password) throws InterruptedException {
        // A one-element array lets the anonymous Handler store the reply where this method can
        // read it.
        final LoginUserBean[] user = new LoginUserBean[1];
        // The handler is bound to the main looper, so its message is handled only while await
        // idles that looper.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only a message with what 10005 carries a LoginUserBean. Any other reply leaves
                // null, so a failed login makes await time out with the last toast in its error.
                user[0] = msg.what == 10005 ? (LoginUserBean) msg.obj : null;
            }
        };
        // The template's placeholders @1 and @2 are given the mobile and the encrypted password,
        // in that order.
        RequestSender.send(MainApplication.getInstance(), NetworkUtils.buildParams("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\","
                + "\"dynamicParameter\":{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]",
                mobile, CryptoUtils.encrypt(password)), new PwdLoginCallback(handler));
        await(() -> user[0] != null);
        // The mobile is set on the bean from the argument before it is saved and returned.
        user[0].setMobile(mobile);
        LoginUserStore.getInstance(MainApplication.getInstance()).saveUser(user[0]);
        return user[0];
    }

    /** The server's data as text, read while the server does not change it. */
    static String dataText(StandInServer server) {
        synchronized (server) {
            return server.data().toString();
        }
    }

    /** The SMS code the stand-in server sent to the phone (kept in its data). */
    static String sentSmsCode(StandInServer server, String phone) {
        synchronized (server) {
            // Returns the code of the first account whose phone matches, or null when none does.
            // Every account must have a "phone" entry, because getAsString is called on each one.
            for (JsonElement account : server.data().getAsJsonArray("accounts")) {
                if (phone.equals(account.getAsJsonObject().get("phone").getAsString())) {
                    return account.getAsJsonObject().get("smsCode").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * All four stores are cleared, so neither a saved user nor a session cookie or login tag leaks
     * from one test into the next.
     */
    static void resetSession() {
        LoginUserStore.getInstance(MainApplication.getInstance()).saveUser(null);
        MainApplication.getInstance().clearUser();
        UrlCookieStore.getInstance().clear();
        LoginSession.getInstance().setCurrentTag(null);
    }

    /** Runs the main looper (and its clock) until the activity starts another one, or fails after 30 s. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // At most 600 rounds; each one checks the queue before idling, so a start that is already
        // queued returns without any wait.
        for (int i = 0; i < 600; i++) {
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
        // The real sleep gives network threads time to post their replies, then the looper's clock
        // advances 200 ms and runs everything due in that time.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    interface Check {
        boolean holds();
    }

    /**
     * Checks before every round and once more after the last one, so a condition that turns true
     * on the final idle still passes. The limit of 600 rounds is 30 s of real sleep and 120 s of
     * looper time.
     */
    static void await(Check check) throws InterruptedException {
        for (int i = 0; i < 600 && !check.holds(); i++) {
            idle();
        }
        if (!check.holds()) {
            throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
