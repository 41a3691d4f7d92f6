/*
 * Parses one JSON object into a fixed set of parts and hands them out through getters. The static
 * a(JSONObject) reads every value with the org.json opt methods, which give an empty string, 0 or
 * null instead of throwing when a key is missing. It passes those values through builders into six
 * part objects plus two strings, then calls the private constructor. After that, only the boolean
 * field i changes, through a(boolean), and l() reads it back. a(String) and c(String) pass a
 * string on to stored parts: a(String) to the superclass and then to g, and c(String) to f.
 */
package com.facebook.ads.internal.adapters.b;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class q extends a {
    private final String a;
    private final m b;
    private final e c_4;
    private final i d;
    private final b e;
    private final d f;
    private final j g;
    private final String h_3;
    /**
     * Starts false and changes only through a(boolean).
     */
    private boolean i;

    private q(
            String str,
            m adMetadata,
            e eventTracking,
            i labelPair,
            b adImages,
            d adImage,
            j buttons,
            String str2) {
        this.a = str;
        this.b = adMetadata;
        this.c_4 = eventTracking;
        this.d = labelPair;
        this.e = adImages;
        this.f = adImage;
        this.g = buttons;
        this.h_3 = str2;
    }

    // Builds the ad model from its JSON payload.
    public static q a(JSONObject jSONObject) {
        // Each nested object is looked up twice, once to test for null and once to read from it,
        // so a missing object yields an empty string rather than a NullPointerException.
        m.a builder = new m.a()
                .a(jSONObject.optString(StringDecoder.decryptString("")))
                .b(jSONObject.optJSONObject(StringDecoder.decryptString("")) != null ? jSONObject.optJSONObject(StringDecoder.decryptString("")).optString(StringDecoder.decryptString("")) : "")
                .c(jSONObject.optString(StringDecoder.decryptString("")));
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decryptString(""));
        // optString with a second argument returns that fallback when the key is absent, and a
        // missing enclosing object also takes a fallback string instead of a lookup.
        m build = builder.d(optJSONObject == null ? StringDecoder.decryptString("") : optJSONObject.optString(StringDecoder.decryptString(""), StringDecoder.decryptString(""))).a();
        // Seven top-level strings go into the e.b builder in the order a to g, and a missing key
        // contributes an empty string; the final a() call yields the object kept as c_4.
        e eventTrackingBuilder = new e.b()
                .a(jSONObject.optString(StringDecoder.decryptString("")))
                .b(jSONObject.optString(StringDecoder.decryptString("")))
                .c(jSONObject.optString(StringDecoder.decryptString("")))
                .d(jSONObject.optString(StringDecoder.decryptString("")))
                .e(jSONObject.optString(StringDecoder.decryptString("")))
                .f(jSONObject.optString(StringDecoder.decryptString("")))
                .g(jSONObject.optString(StringDecoder.decryptString("")))
                .a();
        i labelPair = new i(jSONObject.optString(StringDecoder.decryptString("")), jSONObject.optString(StringDecoder.decryptString("")));
        // When this object is missing, both h.a calls receive null rather than being skipped.
        JSONObject optJSONObject2 = jSONObject.optJSONObject(StringDecoder.decryptString(""));
        b adImages = new b(
                h.a(optJSONObject2 != null ? optJSONObject2.optJSONObject(StringDecoder.decryptString("")) : null),
                h.a(optJSONObject2 != null ? optJSONObject2.optJSONObject(StringDecoder.decryptString("")) : null));
        // optInt returns 0 for a missing key or one whose value cannot be read as a number; n.a
        // receives the whole object, not a single value.
        d build2 = new d.a()
                .a(jSONObject.optString(StringDecoder.decryptString("")))
                .b(jSONObject.optJSONObject(StringDecoder.decryptString("")) != null ? jSONObject.optJSONObject(StringDecoder.decryptString("")).optString(StringDecoder.decryptString("")) : "")
                .a(jSONObject.optInt(StringDecoder.decryptString("")))
                .b(jSONObject.optInt(StringDecoder.decryptString("")))
                .a(n.a(jSONObject))
                .a();
        // The list argument comes from the private a(JSONArray), so a missing array gives an empty
        // list, never null.
        j buttons = new j(com.facebook.ads.internal.o.c.a(jSONObject.optString(StringDecoder.decryptString(""))), jSONObject.optString(StringDecoder.decryptString("")), a(jSONObject.optJSONArray(StringDecoder.decryptString(""))));
        return new q(
                jSONObject.optString(StringDecoder.decryptString("")),
                build,
                eventTrackingBuilder,
                labelPair,
                adImages,
                build2,
                buttons,
                jSONObject.optString(StringDecoder.decryptString("")));
    }

    // Collects the non-empty strings of the array.
    private static List<String> a(JSONArray jSONArray) {
        if (jSONArray == null) {
            return new ArrayList<>();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            String optString = jSONArray.optString(i);
            if (!TextUtils.isEmpty(optString)) {
                arrayList.add(optString);
            }
        }
        return arrayList;
    }

    /**
     * Returns h_3, the last string given to the constructor.
     */
    @Override
    public String a() {
        return this.h_3;
    }

    @Override
    public void a(String str) {
        super.a(str);
        this.g.a(str);
    }

    public void a(boolean loaded) {
        this.i = loaded;
    }

    /**
     * f is the same object that j() returns.
     */
    public void c(String str) {
        this.f.a(str);
    }

    public String e() {
        return this.a;
    }

    public m f() {
        return this.b;
    }

    public e g() {
        return this.c_4;
    }

    public i h() {
        return this.d;
    }

    public b i() {
        return this.e;
    }

    public d j() {
        return this.f;
    }

    public j k() {
        return this.g;
    }

    public boolean l() {
        return this.i;
    }
}
