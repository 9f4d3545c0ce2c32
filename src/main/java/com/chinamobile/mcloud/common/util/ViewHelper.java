/*
 * Wraps findViewById in an unchecked generic cast; when the caller expects the wrong type, the
 * ClassCastException comes where the result is used, not here.
 */
package com.chinamobile.mcloud.common.util;

import android.view.View;

/** Finds a view and gives it as the type the caller expects. */
public final class ViewHelper {
    private ViewHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
