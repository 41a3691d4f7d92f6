/*
 * Wraps a single object of type f, built on a background thread, behind a lazy singleton and
 * exposes its two URL methods. Each call waits at most 500 ms for the object; if it is not ready
 * or its creation failed, a(String) returns false and b(String) returns null.
 */
package com.facebook.ads.internal.h;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.v.b.f;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.StringDecoder;

public class e {
    private static final String a = "";
    private static e b;
    private final Future<f> c;

    private e(final Context context) {
        this.c = Executors.newSingleThreadExecutor().submit(new Callable<f>() {
            @Override
            public f call() {
                return new f(context);
            }
        });
    }

    public static e a(Context context) {
        if (b == null) {
            // The application context is captured so the singleton holds no shorter-lived context.
            Context appContext = context.getApplicationContext();
            synchronized(e.class) {
                if (b == null) {
                    b = new e(appContext);
                }
            }
        }

        return b;
    }

    private f a() {
        try {
            // The Future is not cancelled on timeout, so the next call can still succeed once f
            // exists.
            return (f)this.c.get(500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException ex) {
            Log.e(a, StringDecoder.decryptString(""), ex);
            return null;
        }
    }

    public boolean a(String url) {
        f server = this.a();
        return server != null && server.a(url) ? true : false;
    }

    public String b(String url) {
        f server = this.a();
        return server == null ? null : server.b(url);
    }

}
