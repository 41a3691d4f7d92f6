/*
 * Mutable holder for one boolean and five ints; a() turns them into a string map with fixed keys.
 * Fields never set are reported as false or 0.
 */
package com.facebook.ads.internal.s;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class h {
    private boolean a;
    private int b;
    private int c;
    private int d;
    private int e;
    private int f;

    /**
     * Each call builds a new map, so later setter calls never change a map already returned.
     */
    public Map<String, String> a() {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), Boolean.toString(a));
        map.put(StringDecoder.decode(""), Integer.toString(b));
        map.put(StringDecoder.decode(""), Integer.toString(c));
        map.put(StringDecoder.decode(""), Integer.toString(d));
        map.put(StringDecoder.decode(""), Integer.toString(e));
        map.put(StringDecoder.decode(""), Integer.toString(f));
        return map;
    }

    public void a(int value) {
        this.b = value;
    }

    public void a(boolean value) {
        this.a = value;
    }

    public void b(int value) {
        this.c = value;
    }

    public void c(int value) {
        this.d = value;
    }

    public void d(int value) {
        this.e = value;
    }

    public void e(int value) {
        this.f = value;
    }

}
