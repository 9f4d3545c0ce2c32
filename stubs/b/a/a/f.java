/*
 * Stand-in for an obfuscated, unidentified analytics SDK class (b.a.a.f, not served), under the
 * names the code calls. Analytics is an outside service that is not rebuilt: calls record nothing.
 */
package b.a.a;

import android.app.Activity;
import android.content.Context;

public final class f {
    private f() {
    }

    /** Page resumed. */
    public static void a(Activity activity) {
    }

    /** Page paused. */
    public static void b(Activity activity) {
    }

    /** An event with its label, type and count. */
    public static void a(Context context, String event, String label, String type, int count) {
    }
}
