// Stand-in for the InMobi SDK's stored tracker ping: id, URL, parameters, times, retry count and flags.
package com.inmobi.rendering.store;

import java.util.HashMap;
import java.util.Map;

public final class a {
    final int a;
    final String b;
    final Map<String, String> c;
    final long d;
    final long e;
    int f;
    final boolean h;
    final boolean i;

    a(int id, String url, Map<String, String> params, boolean persistent, boolean cacheable, int retryCount,
      long createdAt, long expiresAt) {
        this.a = id;
        this.b = url;
        this.c = params;
        this.i = persistent;
        this.h = cacheable;
        this.f = retryCount;
        this.d = createdAt;
        this.e = expiresAt;
    }

    a(String url, Map<String, String> params, boolean cacheable, int retryCount) {
        this(0, url, params, false, cacheable, retryCount, System.currentTimeMillis(), 0);
    }

    a(String url, boolean persistent, boolean cacheable, int retryCount) {
        this(0, url, new HashMap<String, String>(), persistent, cacheable, retryCount, System.currentTimeMillis(), 0);
    }
}
