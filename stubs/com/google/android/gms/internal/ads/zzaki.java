// Stand-in for Google Mobile Ads internal type zzaki: runs a task on a background thread and hands back its future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class zzaki {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Future<?> a(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
