/*
 * Helpers shared by the web tests. They put the app in a logged-in state, open WebActivity with a
 * url extra, and reach through the X5 view to the system WebView. The Robolectric shadow of that
 * WebView exposes the added JavaScript interface, the last loaded URL and its headers. lastLoaded
 * turns escaped javascript: calls back into readable text, so tests can compare them with plain
 * strings.
 */
package com.lanvovia.qhmcc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.jsinterface.AndroidJsInterface;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * A web page as the tests see it: X5 runs on the system WebView here (no X5 core), whose
 * Robolectric shadow keeps what was loaded and the objects added for the page's JavaScript.
 */
public final class WebPage {
    /**
     * Only static helpers are offered, so no instances are made.
     */
    private WebPage() {
    }

    /** Goes through the start with a saved session of the account (as a later start does). */
    public static void startLoggedIn(StandInServer server, String phone) throws InterruptedException {
        // The "sessions" property is replaced, not merged. "saved-" + phone is then the only token
        // the server renews, and it renews to that phone's account.
        synchronized (server) {
            JsonObject app = server.data().getAsJsonObject("app");
            JsonObject sessions = new JsonObject();
            sessions.addProperty("saved-" + phone, phone);
            app.add("sessions", sessions);
        }
        Context context = RuntimeEnvironment.getApplication();
        // These are written before throughStartPage, so the start page sees a later start with a
        // saved login.
        PreferencesUtils.put(context, "first_start", false);
        PreferencesUtils.put(context, "login", true);
        PreferencesUtils.put(context, "logincookie", "saved-" + phone);
        AppHost.throughStartPage();
    }

    /** Opens the web screen as its route does, with the url extra. */
    public static WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    public static WebActivity open(String url) {
        return open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url));
    }

    /** The system WebView inside the X5 view that is the first child of the container. */
    public static WebView view(ViewGroup container) {
        // The casts hold only when the container's first child is the X5 WebView and its getView
        // returns the system WebView, which is the case when no X5 core is present.
        return (WebView) ((com.tencent.smtt.sdk.WebView) container.getChildAt(0)).getView();
    }

    /** The bridge object that the page's JavaScript calls as window.AndroidWebView. */
    public static AndroidJsInterface bridge(WebView view) {
        // Returns null if nothing was added under that name.
        return (AndroidJsInterface) shadowOf(view).getJavascriptInterface("AndroidWebView");
    }

    /** The last URL loaded, with the \\uXXXX escapes of javascript: calls read back. */
    public static String lastLoaded(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        Matcher m = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(url == null ? "" : url);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // quoteReplacement keeps a decoded '$' or '\' from being taken as a group reference.
            m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        // appendTail adds the text after the last escape. With no escapes at all, the URL comes
        // back unchanged.
        return m.appendTail(out).toString();
    }

    /** Runs the main looper until the page has loaded a URL starting with the prefix. */
    public static String waitForLoad(WebView view, String prefix) throws InterruptedException {
        // Polls for up to 10 s, then reads the URL again and returns it.
        AppHost.waitFor(() -> lastLoaded(view).startsWith(prefix), 10000);
        return lastLoaded(view);
    }

    public static void idle() {
        // Advances the main looper's clock by 700 ms and runs anything posted or delayed up to
        // then. The tests use it for bridge calls that post their work to the UI thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }
}
