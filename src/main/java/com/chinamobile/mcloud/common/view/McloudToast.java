/*
 * Shows a short toast at once with the caller's context; unlike ToastUtil it does not move the
 * call to the main thread.
 */
package com.chinamobile.mcloud.common.view;

import android.content.Context;
import android.widget.Toast;

/** The SDK screens' short notices. */
public final class McloudToast {
    private McloudToast() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
