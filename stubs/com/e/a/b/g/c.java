/*
 * Stand-in for an obfuscated, unidentified "loader" factory of a library (com.e.a.b.g, not served):
 * makes the loader that the web view screen keeps; nothing calls it after.
 */
package com.e.a.b.g;

import android.content.Context;

public final class c {
    private c() {
    }

    public static a_2 a(Context context, Object options) {
        return new a_2() {
        };
    }
}
