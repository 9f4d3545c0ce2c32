/*
 * Finds resource ids by name in the host app's package; getIdentifier returns 0 when no resource
 * has that name and type.
 */
package com.cmcc.aoe.util;

import android.content.Context;

/**
 * Looks up the SDK's resources by name in the host app's package, so the SDK needs no R of its own.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
