/*
 * Holds four immutable settings read from a JSON object, falling back to 6000, 600, 0 and false
 * when a key is missing.
 */
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class c implements Serializable {
    private static final long serialVersionUID = -1165646029762217510L;
    private final int a;
    private final int b;
    private final int c;
    private final boolean d;

    private c(int timeoutMs, int intervalMs, int maxCount, boolean enabled) {
        this.a = timeoutMs;
        this.b = intervalMs;
        this.c = maxCount;
        this.d = enabled;
    }

    public static c a(JSONObject json) {
        // Replacing null with an empty object makes every value fall back to its default instead
        // of failing.
        if (json == null) {
            json = new JSONObject();
        }
        // The third value has no explicit default, so optInt yields 0 when it is missing or not
        // numeric.
        return new c(json.optInt(StringDecoder.decryptString(""), 6000), json.optInt(StringDecoder.decryptString(""), 600), json.optInt(StringDecoder.decryptString("")), json.optBoolean(StringDecoder.decryptString(""), false));
    }

    public int a() {
        return this.a;
    }

    /**
     * Returns the third constructor value, while c() returns the second, so the getter order
     * differs from the field order.
     */
    public int b() {
        return this.c;
    }

    public int c() {
        return this.b;
    }

    public boolean d() {
        return this.d;
    }
}
