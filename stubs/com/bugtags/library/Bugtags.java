/*
 * Stand-in for Bugtags (crash and feedback reporting SDK, not served). The reporting service is
 * not rebuilt: the SDK starts and follows pages and touches without sending anything.
 */
package com.bugtags.library;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;

public final class Bugtags {
    private Bugtags() {
    }

    public static void start(String appKey, Application application, int invokeEvent, BugtagsOptions options) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
