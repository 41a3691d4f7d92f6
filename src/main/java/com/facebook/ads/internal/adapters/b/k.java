/*
 * Builds an ad description from a JSON response: app info through a builder, two colour sets, a
 * headline, a description, two integers and a list of slot objects. When the response has no slot
 * array, or the array is empty, the whole response is parsed as a single slot. Otherwise each
 * array element becomes a slot, and elements that are not objects are reported and skipped. Two
 * fields stay mutable after parsing: a request id, and an integer that defaults to 200.
 */
package com.facebook.ads.internal.adapters.b;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class k implements Serializable {

    private static final long serialVersionUID = 8751287062553772011L;

    private final m a_3;
    private final b b_3;
    private final String f;
    private final List<l> c;
    private final String g;
    private final int d;
    private final int e;
    private String i;
    private int h_3 = 200;

    private k(m appInfo, b themeColors, List<l> slots, String headline,
              String description, int totalCount, int cacheTtlMs) {
        this.a_3 = appInfo;
        this.b_3 = themeColors;
        this.c = slots;
        this.f = headline;
        this.g = description;
        this.d = totalCount;
        this.e = cacheTtlMs;
    }

    public static k a(JSONObject data, Context context) {
        // The second builder value comes from a nested object and is empty when that object is
        // missing.
        m.a builder = new m.a().a(data.optString(StringDecoder.decryptString(""))).b(data.optJSONObject(StringDecoder.decryptString("")) != null ? data.optJSONObject(StringDecoder.decryptString("")).optString(StringDecoder.decryptString("")) : "").c(data.optString(StringDecoder.decryptString("")));
        JSONObject localeJson = data.optJSONObject(StringDecoder.decryptString(""));
        // When the nested object is absent a fallback string is used. When it is present but lacks
        // the key, optString's own default is used instead.
        m appInfo = builder.d(localeJson == null ? StringDecoder.decryptString("") : localeJson.optString(StringDecoder.decryptString(""), StringDecoder.decryptString(""))).a();
        JSONObject colorsJson = data.optJSONObject(StringDecoder.decryptString(""));
        // Each colour set comes from its own nested object, and a missing parent or child yields
        // h's defaults because h.a accepts null.
        b themeColors = new b(h.a(colorsJson != null ? colorsJson.optJSONObject(StringDecoder.decryptString("")) : null), h.a(colorsJson != null ? colorsJson.optJSONObject(StringDecoder.decryptString("")) : null));
        int totalCount = data.optInt(StringDecoder.decryptString(""), 0);
        // Missing values default to 0 and 1000 respectively.
        int cacheTtlMs = data.optInt(StringDecoder.decryptString(""), 1000);
        String headline = data.optString(StringDecoder.decryptString(""));
        String description = data.optString(StringDecoder.decryptString(""), "");
        JSONArray slotsJson = data.optJSONArray(StringDecoder.decryptString(""));
        List<l> slots = new ArrayList<>();
        if (slotsJson == null || slotsJson.length() <= 0) {
            slots.add(l.a(data));
        } else {
            for (int i = 0; i < slotsJson.length(); i++) {
                try {
                    // getJSONObject throws JSONException for an element that is not an object. The
                    // catch reports it with the context and continues, so a bad element drops only
                    // its own slot.
                    slots.add(l.a(slotsJson.getJSONObject(i)));
                } catch (JSONException e) {
                    com.facebook.ads.internal.w.h.a.b(context, StringDecoder.decryptString(""), com.facebook.ads.internal.w.h.b.K, e);
                    e.printStackTrace();
                }
            }
        }
        return new k(appInfo, themeColors, slots, headline, description, totalCount, cacheTtlMs);
    }

    public m a() {
        return this.a_3;
    }

    public void a(int refreshIntervalSec) {
        this.h_3 = refreshIntervalSec;
    }

    public void a(String requestId) {
        this.i = requestId;
    }

    public b b() {
        return this.b_3;
    }

    public String c() {
        return this.f;
    }

    /**
     * Callers get a read-only view, so the slot list can change only while it is being parsed.
     */
    public List<l> d() {
        return Collections.unmodifiableList(this.c);
    }

    public String e() {
        return this.g;
    }

    public int f() {
        return this.d;
    }

    public int g() {
        return this.e;
    }

    public int h() {
        return this.h_3;
    }

    public String i() {
        return this.i;
    }
}
