/*
 * Holds one process-wide instance with three public fields and an active flag, created lazily by
 * a() using double-checked locking on the lock object g.
 */
package com.inmobi.commons.core.utilities.b;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class h {
    private static h f = null;
    private static final Object g = new Object();

    private static final String e = "";

    public String a;
    public long b;
    public long c;
    boolean d;

    public static h a() {
        h instance = f;
        if (instance == null) {
            synchronized (g) {
                instance = f;
                if (instance == null) {
                    instance = new h();
                    f = instance;
                }
            }
        }
        return instance;
    }

    private h() {
    }

    /**
     * Writes a, b and c under three keys. A JSONException is swallowed, so the caller gets
     * whatever was put before it; as is usual with org.json, a null a leaves its key out.
     */
    public final JSONObject b() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decryptString(""), a);
            json.put(StringDecoder.decryptString(""), b);
            json.put(StringDecoder.decryptString(""), c);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Turning the flag off resets a, b and c, so a later b() holds only the two zero longs.
     */
    public final void a(boolean active) {
        this.d = active;
        if (!this.d) {
            this.a = null;
            this.b = 0;
            this.c = 0;
        }
    }
}
