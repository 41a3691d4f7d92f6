/*
 * Batches download and preload jobs as Callable<Boolean> tasks and reports one combined success or
 * failure to a listener on the thread that built the object. Callers first queue tasks with
 * a(String), a(String,int,int) and b(String), then call a(listener); a single-thread executor fans
 * the snapshot out to a shared five-thread pool, waits on each result and ANDs them. The three
 * task kinds delegate to the singletons e, d and c, which c(String) and d(String) also query for a
 * finished URL or path.
 */
package com.facebook.ads.internal.h;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

public class b {
    private static final ExecutorService b_3 = Executors.newSingleThreadExecutor();
    private static final String a = "";
    private static final ExecutorService c_3 = Executors.newFixedThreadPool(5);

    /**
     * new Handler() binds to the Looper of the constructing thread, so the constructor must run on
     * a thread that has one, and listener callbacks land there.
     */
    private final Handler d_3 = new Handler();
    private final List<Callable<Boolean>> h;
    private final d e_3;
    private final e f;
    private final com.facebook.ads.internal.h.c g;

    public b(Context context) {
        this.e_3 = d.a(context);
        this.f = e.a(context);
        this.g = com.facebook.ads.internal.h.c.a(context);
        this.h = new ArrayList();
    }

    public void a(com.facebook.ads.internal.h.a listener) {
        // The list is copied because h is cleared right after scheduling, possibly before the
        // background run reads it.
        final ArrayList tasks = new ArrayList(h);

        b_3.execute(new Runnable() {
            @Override
            public void run() {
                List futures = new ArrayList(tasks.size());
                Iterator taskIterator = tasks.iterator();

                while(taskIterator.hasNext()) {
                    Callable task = (Callable)taskIterator.next();
                    futures.add(b.c_3.submit(task));
                }

                AtomicBoolean allSucceeded = new AtomicBoolean(true);

                try {
                    Iterator futureIterator = futures.iterator();

                    while(futureIterator.hasNext()) {
                        Future future = (Future)futureIterator.next();
                        // Futures are awaited in submission order; a task returning false makes
                        // the result false but the loop still waits for the rest, while an
                        // exception ends the loop early.
                        boolean succeeded = (Boolean)future.get() & allSucceeded.get();
                        allSucceeded.set(succeeded);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    Log.e(b.a, StringDecoder.decryptString(""), e);
                    allSucceeded.set(false);
                }

                b.this.d_3.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no queued tasks allSucceeded stays true, so listener.a() runs.
                        if (listener != null) {
                            if (allSucceeded.get()) {
                                listener.a();
                            } else {
                                listener.b();
                            }
                        }

                    }
                });
            }
        });
        h.clear();
    }

    public void a(String url) {
        h.add(new c(url));
    }

    public void a(String url, int width, int height) {
        h.add(new b_2(url, width, height));
    }

    public void b(String url) {
        h.add(new a(url));
    }

    /**
     * Returns null when e's background object is not ready within 500 ms.
     */
    public String c(String url) {
        String proxyUrl;
        proxyUrl = f.b(url);
        return proxyUrl;
    }

    public String d(String url) {
        String filePath;
        filePath = g.b(url);
        return filePath;
    }

    class a implements Callable<Boolean> {
        private final String b_3;

        public a(String url) {
            this.b_3 = url;
        }

        public Boolean a() {
            return g.a(this.b_3);
        }

        @Override
        public Boolean call() {
            return this.a();
        }
    }

    class c implements Callable<Boolean> {
        private final String b_3;

        public c(String url) {
            this.b_3 = url;
        }

        public Boolean a() {
            return f.a(this.b_3);
        }

        @Override
        public Boolean call() {
            return this.a();
        }
    }

    class b_2 implements Callable<Boolean> {
        private final int d;
        private final String b_3;
        private final int c;

        public b_2(String url, int width, int height) {
            this.b_3 = url;
            this.c = width;
            this.d = height;
        }


        public Boolean a() {
            // Success means d produced a non-null bitmap.
            boolean loaded = e_3.a(this.b_3, this.c, this.d) != null;
            return loaded;
        }

        @Override
        public Boolean call() {
            return this.a();
        }
    }
}
