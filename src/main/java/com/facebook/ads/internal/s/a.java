/*
 * Holds one event record: a type string, its creation time in seconds, a numeric value, a source
 * string, a string parameter map, an f kind, a g target and a boolean flag. The nested builder a_2
 * collects these through chained setters, and its a() passes them to the constructor. The
 * constructor copies the parameters into a fresh map, adds one extra entry for f.a events, and
 * then drops null values. Readers such as d use g() to reject events and f() to choose how soon to
 * upload.
 */
package com.facebook.ads.internal.s;

import android.text.TextUtils;

import com.facebook.ads.internal.util.k;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * Immutable event record, built with {@link a_2}.
 */
public class a {
    private final String a_3;
    private final String d;
    private final Map<String, String> e;
    private final f f_3;
    private final g g;
    private final double b;
    private final boolean h;
    private final double c;

    public a(String eventType, double value, String source, Map<String, String> params,
             f type, g target, boolean critical) {
        this.a_3 = eventType;
        // Creation time in seconds
        this.b = System.currentTimeMillis() / 1000d;
        this.c = value;
        this.d = source;
        this.f_3 = type;
        this.g = target;
        this.h = critical;
        // A new map is always built, so the caller's map never receives the extra entry or the
        // null stripping; null or empty params give an empty map.
        Map<String, String> paramsInternal = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            paramsInternal.putAll(params);
        }
        // This calls f() on a partly built object, which works only because f_3 is assigned above;
        // moving that assignment below would skip the extra entry.
        if (this.f()) {
            paramsInternal.put(StringDecoder.decode(""), k.a(com.facebook.ads.internal.l.a.a()));
        }
        // Strip null values
        this.e = a(paramsInternal);
    }

    /**
     * Produce a new Map with null values stripped.
     * @param input the input Map
     * @return A new Map with the same mappings as the inputs, but with null values removed.
     */
    private static Map<String, String> a(Map<String, String> input) {
        Map<String, String> output = new HashMap<>();
        for (Map.Entry<String, String> entry : input.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Only null values are dropped; an entry with a null key and a non-null value is kept,
            // since HashMap allows it.
            if (value != null) {
                output.put(key, value);
            }
        }
        return output;
    }

    public String a() {
        return a_3;
    }

    public double b() {
        return b;
    }

    public double c() {
        return c;
    }

    public String d() {
        return d;
    }

    public Map<String, String> e() {
        return e;
    }

    /**
     * True only for kind f.a; d uses this to pick the sooner upload path.
     */
    final boolean f() {
        return f_3 == f.a;
    }

    /**
     * An event is valid only when its type string is non-empty; d drops invalid events with a log
     * line.
     */
    final boolean g() {
        return !TextUtils.isEmpty(a_3);
    }

    public f h() {
        return f_3;
    }

    public g i() {
        return g;
    }

    /**
     * Fields left unset keep Java defaults: null strings, map, kind and target, a value of 0.0,
     * and a false flag.
     */
    public static class a_2 {
        private String a;
        private double b;
        private String c;
        private Map<String, String> d;
        private f e;
        private g f;
        private boolean g;

        public a_2 a(double value) {
            this.b = value;
            return this;
        }

        public a_2 a(f type) {
            this.e = type;
            return this;
        }

        public a_2 a(g target) {
            this.f = target;
            return this;
        }

        public a_2 a(String eventType) {
            this.a = eventType;
            return this;
        }

        public a_2 a(Map<String, String> params) {
            this.d = params;
            return this;
        }

        public a_2 b(String source) {
            this.c = source;
            return this;
        }

        public a_2 a(boolean critical) {
            this.g = critical;
            return this;
        }

        /**
         * Each call builds a separate event from the current fields, so the builder can be reused.
         */
        public a a() {
            return new a(a, b, c, d, e, f, g);
        }
    }
}
