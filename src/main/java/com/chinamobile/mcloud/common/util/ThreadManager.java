/*
 * Hands runnables to one static cached thread pool, which starts threads as needed and reuses idle
 * ones. execute returns at once, and nothing reports when the work is done.
 */
package com.chinamobile.mcloud.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the SDK's background work on a shared pool. */
public final class ThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadManager() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
