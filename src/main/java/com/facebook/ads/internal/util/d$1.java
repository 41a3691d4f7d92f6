/*
 * Runnable that fills the static d.b once per process. It returns early when d.a_3 already equals
 * d.a.c; otherwise it reads a cached int from shared preferences, computes and stores it when
 * absent, and finally marks d.a_3 as done.
 */
package com.facebook.ads.internal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import unnamed.StringDecoder;

final class d$1 implements Runnable {
    d$1(final Context context) {
        this.val$a = context;
    }

    @Override
    public final void run() {
        if (d.a_3 == d.a.c) return;
        final SharedPreferences cache =
                val$a.getSharedPreferences(
                        com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), val$a), 0);
        // -1 is the sentinel for no cached value, so a stored -1 would be recomputed on every run.
        final int cachedOrientation = cache.getInt(StringDecoder.decryptString(""), -1);

        if (cachedOrientation != -1) {
            // pull saved value from shared preferences
            d.b = cachedOrientation;
        } else {
            // compute the value with the method for the current API level and cache it
            final int value =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? d.d(val$a)
                            : d.b(val$a);
            d.b = value;
            // commit writes synchronously and returns only after the write, so this Runnable's
            // thread blocks until the value is stored.
            cache.edit().putInt(StringDecoder.decryptString(""), value).commit();
        }

        d.a_3 = d.a.c;
    }

    final Context val$a;
}
