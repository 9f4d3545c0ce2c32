/*
 * Counts activities that have started and not yet stopped, across the whole application, through
 * one lifecycle callback object. The change from 0 to 1 fires onAppForeground and the change from
 * 1 to 0 fires onAppBackground; moving between two activities does not reach zero, because the
 * next activity starts before the previous one stops.
 */
package com.lanvovia.qhmcc.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (its first activity starts) and goes to the
 * background (its last started activity stops).
 */
public class AppFrontBackHelperUtil {
    private OnAppStatusListener listener;
    private int startedActivities;

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        // The listener is stored before registering, so the very first started callback already
        // sees it.
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment compares the old count, so only the start that finds 0 fires.
            if (startedActivities++ == 0 && listener != null) {
                listener.onAppForeground();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0 && listener != null) {
                listener.onAppBackground();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface OnAppStatusListener {
        void onAppForeground();

        void onAppBackground();
    }
}
