/*
 * Debounces taps with one timestamp shared across all buttons and callers.
 */
package com.lanvovia.qhmcc.util;

/**
 * Guards buttons against double taps: a click within a second of the last one is a fast click.
 */
public class NoFastClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /** True when the previous click was less than a second ago; the time of this click is kept. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        // Stored even for a rejected click, so taps every 500 ms stay rejected until a full second
        // passes.
        lastClickTime = now;
        return fast;
    }
}
