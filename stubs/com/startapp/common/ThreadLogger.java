// Stand-in for the StartApp SDK's thread pools: runs the task on a background executor.
package com.startapp.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadLogger {
    public enum Pool { DEFAULT, BACKGROUND }

    private static final ExecutorService DEFAULT = Executors.newCachedThreadPool();
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static void execute(Pool pool, Runnable task) {
        (pool == Pool.BACKGROUND ? BACKGROUND : DEFAULT).execute(task);
    }
}
