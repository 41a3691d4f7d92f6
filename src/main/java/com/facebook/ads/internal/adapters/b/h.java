/*
 * Holds seven colour values for an ad layout. They start from class-wide defaults, and each one is
 * overridden when a JSON object supplies a non-empty colour string for it. Every getter takes a
 * flag. When the flag is set it returns a fixed colour instead of the stored one: opaque white, or
 * the shared constant e or f for two of the getters. When it is not set it returns the stored
 * value. After parsing, only the fifth value can be changed, through a(int).
 */
package com.facebook.ads.internal.adapters.b;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class h implements Serializable {
    public static final int a;
    public static final int b;
    public static final int c;
    public static final int d;
    public static final int e;
    public static final int f;
    private static final long serialVersionUID = 8946536326456653736L;

    static {
        a = Color.parseColor(StringDecoder.decryptString(""));
        b = Color.parseColor(StringDecoder.decryptString(""));
        c = Color.parseColor(StringDecoder.decryptString(""));
        d = Color.parseColor(StringDecoder.decryptString(""));
        e = Color.parseColor(StringDecoder.decryptString(""));
        f = Color.parseColor(StringDecoder.decryptString(""));
    }

    private int g;
    private int h;
    private int i;
    private int j;
    private int k;
    private int l;
    private int m;

    /**
     * As ARGB ints, -16777216 is opaque black and -1 is opaque white, so the third and seventh
     * values start black and the sixth starts white.
     */
    public h() {
        this.g = a;
        this.h = b;
        this.i = -16777216;
        this.j = c;
        this.k = d;
        this.l = -1;
        this.m = -16777216;
    }

    /**
     * A null object returns the defaults. A key that is absent or empty keeps its default. Any
     * non-empty value goes through Color.parseColor, which throws IllegalArgumentException for a
     * string it cannot parse.
     */
    public static h a(JSONObject json) {
        h colors = new h();
        if (json != null) {
            String backgroundColor = json.optString(StringDecoder.decryptString(""));
            String titleColor = json.optString(StringDecoder.decryptString(""));
            String subtitleColor = json.optString(StringDecoder.decryptString(""));
            String buttonColor = json.optString(StringDecoder.decryptString(""));
            String borderColor = json.optString(StringDecoder.decryptString(""));
            String textColor = json.optString(StringDecoder.decryptString(""));
            String dividerColor = json.optString(StringDecoder.decryptString(""));
            if (!TextUtils.isEmpty(backgroundColor)) {
                colors.g = Color.parseColor(backgroundColor);
            }
            if (!TextUtils.isEmpty(titleColor)) {
                colors.h = Color.parseColor(titleColor);
            }
            if (!TextUtils.isEmpty(subtitleColor)) {
                colors.i = Color.parseColor(subtitleColor);
            }
            if (!TextUtils.isEmpty(buttonColor)) {
                colors.j = Color.parseColor(buttonColor);
            }
            if (!TextUtils.isEmpty(borderColor)) {
                colors.k = Color.parseColor(borderColor);
            }
            if (!TextUtils.isEmpty(textColor)) {
                colors.l = Color.parseColor(textColor);
            }
            if (!TextUtils.isEmpty(dividerColor)) {
                colors.m = Color.parseColor(dividerColor);
            }
        }
        return colors;
    }

    public int a(boolean onClick) {
        // With the flag set, -1 (opaque white) replaces the stored value, for example in place of
        // a supplied background colour.
        if (onClick) {
            return -1;
        }
        return this.g;
    }

    /**
     * Overrides the fifth colour, the one that e(false) returns.
     */
    public void a(int color) {
        this.k = color;
    }

    public int b(boolean onClick) {
        if (onClick) {
            return -1;
        }
        return this.h;
    }

    public int c(boolean onClick) {
        if (onClick) {
            return -1;
        }
        return this.i;
    }

    public int d(boolean onClick) {
        // This getter and f() return the shared constants e and f when the flag is set, rather
        // than white.
        if (onClick) {
            return e;
        }
        return this.j;
    }

    public int e(boolean onClick) {
        if (onClick) {
            return -1;
        }
        return this.k;
    }

    public int f(boolean onClick) {
        if (onClick) {
            return f;
        }
        return this.l;
    }

    public int g(boolean onClick) {
        if (onClick) {
            return -1;
        }
        return this.m;
    }
}
