/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served). init() colours the status bar
 * of the activity's or dialog's window and asks for dark status bar icons where the system allows
 * it (API 23+); below that, a dark-font request darkens the bar colour by the given alpha instead,
 * so light icons stay readable.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * destroy has an empty body in this stub, while ImmersionBar's destroy releases the state it keeps
 * for the activity or dialog.
 */
public class ImmersionBar {
    private final Window window;
    private int color = Color.TRANSPARENT;
    private boolean darkFont;
    private float darkAlpha;

    private ImmersionBar(Window window) {
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity.getWindow());
    }

    /** The dialog's window; none while the dialog is not made yet. */
    public static ImmersionBar with(DialogFragment fragment, Dialog dialog) {
        return new ImmersionBar(dialog == null ? null : dialog.getWindow());
    }

    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        darkFont = dark;
        darkAlpha = alpha;
        return this;
    }

    /** colorRes: a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        if (window != null) {
            color = ContextCompat.getColor(window.getContext(), colorRes);
        }
        return this;
    }

    /** Applies the settings to the window. */
    public void init() {
        // Below API 21 this stub leaves the window unchanged, while ImmersionBar also tints the
        // status bar on API 19.
        if (window == null || Build.VERSION.SDK_INT < 21) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = decor.getSystemUiVisibility();
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
            window.setStatusBarColor(color);
        } else {
            window.setStatusBarColor(darkFont ? ColorUtils.blendARGB(color, Color.BLACK, darkAlpha) : color);
        }
    }

    /** The bar keeps what was set; nothing is held to release. */
    public void destroy() {
    }
}
