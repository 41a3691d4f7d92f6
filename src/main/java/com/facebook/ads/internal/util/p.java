/*
 * Executor that offers work to AsyncTask's shared pool while that pool's queue holds fewer tasks
 * than a threshold, and otherwise runs it on its own thread pool. Of the two shared instances, the
 * one with threshold 0 always uses its own pool, since a queue size is never below 0.
 */
package com.facebook.ads.internal.util;

import android.os.AsyncTask;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class p implements Executor {

    public static final Executor a = new p(StringDecoder.decryptString(""), 32);
    public static final Executor b = new p(StringDecoder.decryptString(""), 0);
    private final int e;

    private Executor d = AsyncTask.THREAD_POOL_EXECUTOR;
    private ThreadPoolExecutor c;

    p(final String name, int queueThreshold) {
        this.e = queueThreshold;

        int cores = Runtime.getRuntime().availableProcessors();
        // Core size is cores-1 clamped to 2..4: 8 cores gives min(7,4)=4, and 2 cores gives
        // max(2,1)=2.
        int minThreads = Math.max(2, Math.min(cores - 1, 4));
        int maxThreads = cores * 2 + 1;
        long keepAlive = 30;

        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor queues tasks instead of
        // starting threads beyond the core size.
        c = new ThreadPoolExecutor(minThreads, maxThreads, keepAlive, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger c = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable,
                        String.format(Locale.US, StringDecoder.decryptString(""), name,
                                c.getAndIncrement()));
            }
        });
        // Lets even core threads exit after 30 idle seconds, so an idle pool holds no threads.
        c.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable command) {
        // The instanceof check guards the cast; if d were not a ThreadPoolExecutor, all work would
        // go to c.
        if (d instanceof ThreadPoolExecutor
                && ((ThreadPoolExecutor) d).getQueue().size() < e) {
            d.execute(command);
        } else {
            c.execute(command);
        }
    }
}
