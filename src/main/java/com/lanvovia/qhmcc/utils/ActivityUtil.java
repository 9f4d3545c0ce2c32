/*
 * Hides the soft keyboard and closes activities, hiding first so the keyboard does not stay up
 * after the activity finishes.
 */
package com.lanvovia.qhmcc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ActivityUtil {

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void closeActivity(Activity activity) {
        hideSoftInput(activity);
        activity.finish();
    }
}
