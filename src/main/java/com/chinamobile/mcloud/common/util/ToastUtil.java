/*
 * Shows a short toast with the given context or, when that is null, with the application context
 * saved by init. On the main thread the toast is made at once. From any other thread it is posted
 * to the main looper, through the handler made in init or through a new one if init has not run.
 */
package com.chinamobile.mcloud.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows the SDK's short toasts on the main thread, from any thread. */
public final class ToastUtil {
    private static Context appContext;
    private static Handler mainHandler;

    private ToastUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void showDefaultToast(Context context, final String text) {
        final Context target = context != null ? context : appContext;
        if (target == null) {
            // With neither context there is nothing to show with, so the call is dropped.
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(target, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            (mainHandler != null ? mainHandler : new Handler(Looper.getMainLooper())).post(show);
        }
    }
}
