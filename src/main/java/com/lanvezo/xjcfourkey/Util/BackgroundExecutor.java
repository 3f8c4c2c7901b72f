/*
 * Hands every runnable to one shared cached thread pool, which reuses idle threads and creates new
 * ones as needed.
 */
package com.lanvezo.xjcfourkey.Util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
