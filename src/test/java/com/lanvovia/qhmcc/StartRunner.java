/*
 * Starts the app once for a manual look rather than to check it: Host copies the server data,
 * starts a StandInServer and points every host property at it before Robolectric loads the app,
 * and start() then brings MainActivity up through the start page, optionally opens another screen,
 * waits a fixed time and captures the result. The screen to open and its extras come from the
 * system properties screen and extras. capture writes the drawn decor view as a PNG plus a listing
 * of visible texts, and adds the current dialog only when it belongs to the captured activity.
 */
package com.lanvovia.qhmcc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovia.qhmcc.ui.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;

/**
 * The start command (README): the stand-in server on a copy of stubs/standin/data.json, then the
 * app from its manifest under Robolectric, through the start page (agreeing to the prompt and
 * entering from the guide on a first start) to the main screen; with -Dscreen=/activity/path or a
 * class name (and -Dextras=key=value,...) it then opens that screen the way the app does. The
 * screen is drawn to target/screen.png and its visible texts written to target/screen.txt.
 * Not a test (its name matches no test pattern): run it with -Dtest=StartRunner.
 */
@RunWith(StartRunner.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    /** Starts the stand-in server before the app starts, and points the app's hosts at it. */
    public static class Host extends RobolectricTestRunner {
        /**
         * Runs when the runner is created, ahead of any test in the class.
         */
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                Path data = Paths.get("target/standin-data.json");
                Files.createDirectories(data.getParent());
                // REPLACE_EXISTING makes each run start from the stub file, and the server's
                // writes go to the copy only.
                Files.copy(Paths.get("stubs/standin/data.json"), data, StandardCopyOption.REPLACE_EXISTING);
                // Started with 0 as its port; the real address is then read back through baseUrl()
                // and port() rather than assumed.
                StandInServer server = StandInServer.start(0, data);
                String url = server.baseUrl();
                for (String host : new String[]{"qhmcc.mainApi", "qhmcc.authn", "qhmcc.contacts", "qhmcc.aoeServer",
                        "qhmcc.pushServer", "qhmcc.oldApi", "mcloud.aasUrl", "mcloud.oseUrl"}) {
                    // Every service host the app uses is set to the same server address.
                    System.setProperty(host, url);
                }
                // Amap's geocoder (its fixed host, plain HTTP) reaches the stand-in server as the JVM's HTTP proxy
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(server.port()));
            } catch (Exception e) {
                // Any failure becomes an InitializationError, so the run stops before a test
                // starts.
                throw new InitializationError(e);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what the main screen asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // the host's media player gets to know the app's sounds (the scanner's beep)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
        // Gives the start's server calls time to answer before the next screen is opened.
        settle();
        Activity shown = main;
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            // An empty screen property leaves the main screen as the one captured.
            shown = open(main, screen, extras(System.getProperty("extras", "")));
            settle();
        }
        capture(shown);
    }

    private static Activity open(Activity from, String screen, Bundle extras) throws Exception {
        // A value starting with / is an ARouter path; anything else is taken as a class name and
        // started with an explicit Intent.
        if (screen.startsWith("/")) {
            ARouter.getInstance().build(screen).with(extras).navigation(from);
        } else {
            from.startActivity(new Intent(from, Class.forName(screen)).putExtras(extras));
        }
        AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 30000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Bundle extras(String list) {
        Bundle extras = new Bundle();
        // Example: "id=7, mode=a=b" gives id → "7" and mode → "a=b": only the first = splits, both
        // parts are trimmed, all values are strings, and pieces with no = or starting with = are
        // skipped, so an empty list yields no extras.
        for (String pair : list.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                extras.putString(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return extras;
    }

    /** Lets the screen's calls to the stand-in server answer and the screen draw them. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        // The condition turns true only once 3000 ms have passed, so this always waits three
        // seconds.
        AppHost.waitFor(() -> System.currentTimeMillis() > end, 30000);
    }

    private static void capture(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first line of the listing is the activity's class name.
        StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
        visibleTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is considered, and only when it is showing and its context
        // unwraps to this activity.
        if (dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
            texts.append("-- dialog\n");
            visibleTexts(dialog.getWindow().getDecorView(), texts);
        }
        Files.write(Paths.get("target/screen.txt"), texts.toString().getBytes(StandardCharsets.UTF_8));
        // The same listing is also printed to standard output.
        System.out.print(texts);
    }

    private static Context activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity is reached; if there is none, the
        // innermost base context is returned, and it never equals the activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static void visibleTexts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the rest are written one per line in depth-first tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
