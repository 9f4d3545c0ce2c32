/*
 * Gives the app tests the pieces they share under Robolectric. HostApplication calls loadRoutes
 * from its onCreate, after ARouter.init has run. Tests call throughStartPage, which makes the
 * notification helper anew and then uses waitFor and prompt to step through the first-start prompt
 * and guide pages. The views helpers walk a window's view tree depth first.
 */
package com.lanvovia.qhmcc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lanvovia.qhmcc.ui.activity.StartPageActivity;
import com.lanvovia.qhmcc.ui.notification.ResidentNotificationHelper;
import com.lanvovia.qhmcc.ui.widget.StartPagePromptDialog;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * The host's part under Robolectric: ARouter finds no route tables without a dex, so the tables
 * that arouter-compiler generated are registered here, the way its Gradle plugin would; the main
 * looper is run while the app waits for the stand-in server; and the app is started from its
 * launcher, through the start page, as a user goes on.
 */
public final class AppHost {
    /**
     * The Root and Providers tables for two modules, app and arouterapi, named by the class names
     * arouter-compiler generates.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    private AppHost() {
    }

    /** Registers the route tables after ARouter.init (run by the app's onCreate) and finishes its init. */
    public static void loadRoutes() throws Exception {
        // register is not public, so it is opened by reflection; each call takes the full class
        // name of one table.
        Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                .getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String table : ROUTE_TABLES) {
            register.invoke(null, table);
        }
        // afterInit runs only once all four tables are registered.
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    /**
     * Runs the main looper, its clock going on 100 ms a turn, until the condition holds (the
     * server answers on other threads).
     */
    public static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time, while the looper's own clock moves on 100 ms per turn,
        // so delayed messages still fire within a short real wait.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // Unlike AOEPushTest's await, this fails as soon as the time runs out.
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short sleep gives the server's threads time to deliver between looper turns.
            Thread.sleep(10);
        }
    }

    /** Starts the launcher and goes through the start page (agreeing and entering on a first start). */
    public static Intent throughStartPage() throws InterruptedException {
        return throughStartPage(Robolectric.buildActivity(StartPageActivity.class).setup().get());
    }

    public static Intent throughStartPage(StartPageActivity start) throws InterruptedException {
        newNotificationHelper();
        // There are two outcomes. Either the page finishes by itself (not a first start) or it
        // shows the prompt dialog (a first start).
        waitFor(() -> start.isFinishing() || prompt(start) != null, 30000);
        if (!start.isFinishing()) {
            // pro_btn in the prompt agrees, which leads to the guide pager.
            prompt(start).getDialog().findViewById(R.id.pro_btn).performClick();
            ViewPager pager = start.findViewById(R.id.viewPager);
            // The pager's adapter is set after agreeing, so the page count is read only once the
            // adapter exists.
            waitFor(() -> pager.getAdapter() != null, 30000);
            int last = pager.getAdapter().getCount() - 1;
            pager.setCurrentItem(last);
            Fragment lastPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(last);
            // Waits until the last page has its view and its guide_btn is visible, because
            // clicking earlier could miss it.
            waitFor(() -> lastPage.getView() != null && lastPage.getView().findViewById(R.id.guide_btn).isShown(), 30000);
            lastPage.getView().findViewById(R.id.guide_btn).performClick();
            waitFor(start::isFinishing, 30000);
        }
        // Returns the activity the start page started when it left, on either path.
        return shadowOf(start).getNextStartedActivity();
    }

    /**
     * A process makes the resident notification's helper once, and the tests share its class: each
     * start makes it anew, with the network of this test's app, which the test has pointed at its server.
     */
    private static void newNotificationHelper() {
        try {
            // The private constructor and the static Holder.INSTANCE are reached by reflection, so
            // the new instance replaces the one an earlier test made.
            Constructor<ResidentNotificationHelper> make = ResidentNotificationHelper.class.getDeclaredConstructor();
            make.setAccessible(true);
            Field instance = Class.forName(ResidentNotificationHelper.class.getName() + "$Holder").getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, make.newInstance());
        } catch (ReflectiveOperationException e) {
            // A renamed constructor or field shows up here as an IllegalStateException at the
            // first start.
            throw new IllegalStateException(e);
        }
    }

    static StartPagePromptDialog prompt(StartPageActivity start) {
        StartPagePromptDialog dialog = (StartPagePromptDialog) start.getSupportFragmentManager()
                .findFragmentByTag(StartPagePromptDialog.TAG);
        // A dialog fragment counts only while its dialog exists and is showing; otherwise the
        // result is null, which throughStartPage reads as "no prompt yet".
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /** The views of the type in the activity, in layout order. */
    public static <T extends View> T[] views(Activity activity, Class<T> type) {
        return views(activity.getWindow(), type);
    }

    /** The views of the type in the dialog, in layout order. */
    public static <T extends View> T[] views(Dialog dialog, Class<T> type) {
        return views(dialog.getWindow(), type);
    }

    private static <T extends View> T[] views(Window window, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(window.getDecorView(), type, found);
        // Array.newInstance gives an array of the requested class, so callers receive a real T[]
        // and not an Object[].
        return found.toArray((T[]) Array.newInstance(type, found.size()));
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Each view is added before its children, which gives layout order; a ViewGroup of the
        // requested type is included along with its matching descendants.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
