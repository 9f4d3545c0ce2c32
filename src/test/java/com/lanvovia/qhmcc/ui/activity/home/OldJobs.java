package com.lanvovia.qhmcc.ui.activity.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the OLD jobs' tests: screens reached by qhmcc:// links and clicks, their texts and dialogs. */
final class OldJobs {
    private OldJobs() {
    }

    /** Opens a qhmcc:// link (without the scheme) through HomeActivity and returns the screen it starts. */
    static Activity openLink(String path) throws InterruptedException {
        return open(OldScreens.nextStarted(home(path)));
    }

    /** HomeActivity opened by a qhmcc:// link (without the scheme), past its first-start guide. */
    static HomeActivity home(String path) {
        // Clears the "firststart" flag before each build, so HomeActivity acts on the link instead
        // of showing its first-start guide; commit writes the flag before the activity is created.
        MainApplication.getInstance().getSharedPreferences("phone", 0).edit().putBoolean("firststart", false).commit();
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://" + path))).setup().get();
    }

    static Activity open(Intent intent) {
        try {
            // The Intent must name an explicit component whose class is an Activity; a class
            // missing from the classpath fails the test as an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and returns the screen it starts. */
    static Activity click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        return open(OldScreens.nextStarted(activity));
    }

    /** The visible texts under a view, each followed by "|" (input fields left out). */
    static String texts(View view) {
        // EditText is a TextView too, so it is checked first and skipped; otherwise typed input
        // would show among the texts.
        if (view instanceof EditText) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Hidden or gone children are skipped along with their whole subtree; the view passed
            // in is never checked for visibility itself.
            if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static void awaitTexts(final Activity activity, final String text) throws InterruptedException {
        OldScreens.await(() -> texts(activity).contains(text));
    }

    /** The texts of the latest dialog. */
    static String dialogText() {
        // Gives "" while no dialog has been shown, so awaiting a dialog keeps polling instead of
        // throwing.
        return ShadowDialog.getLatestDialog() == null ? "" : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void awaitDialog(final String text) throws InterruptedException {
        OldScreens.await(() -> dialogText().contains(text));
    }

    static void awaitToast(final String text) throws InterruptedException {
        // String.valueOf turns a missing toast text into "null", so contains works before any
        // toast.
        OldScreens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    /** Presses the positive button of the latest alert. */
    static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The latest dialog must be an AlertDialog, or the cast fails; the idle lets the work of
        // the click run before the next step.
        OldScreens.idle();
    }
}
