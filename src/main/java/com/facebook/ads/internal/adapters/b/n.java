/*
 * Parses optional display settings for a slot from a nested JSON object. When that object is
 * absent, a returns null, so callers must handle a missing result. Missing values take defaults:
 * the behaviour value uses the name of constant b, the style uses the int of constant a, the
 * timeout integer is 5000, and the first flag is true. One field is set with a(String) after
 * parsing; every other field is final.
 */
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class n implements Serializable {
    private static final long serialVersionUID = -5352540123250859603L;
    private static final com.facebook.ads.internal.view.c.f a;
    private static final p b;

    static {
        // These defaults are used by the parser. The behaviour default is passed by its name() so
        // that p.a can read it in the same text form as a stored value.
        a = com.facebook.ads.internal.view.c.f.b;
        b = p.c;
    }

    private final String c;
    private final String d;
    private final int e;
    private final String f_3;
    private final String g;
    private final com.facebook.ads.internal.view.c.f k;
    private final int h;
    private final boolean i;
    private final boolean j;
    private String m;

    private final p l;

    private n(String title, String description, int displayDelayMs,
              String buttonLabel, String iconUrl, com.facebook.ads.internal.view.c.f buttonStyle, int timeoutMs,
              boolean skippable, boolean muted, p clickBehavior) {
        this.c = title;
        this.d = description;
        this.e = displayDelayMs;
        this.f_3 = buttonLabel;
        this.g = iconUrl;
        this.k = buttonStyle;
        this.h = timeoutMs;
        this.i = skippable;
        this.j = muted;
        this.l = clickBehavior;
    }

    public static n a(JSONObject json) {
        n settings = null;
        JSONObject settingsJson = json.optJSONObject(StringDecoder.decryptString(""));
        // Only the delay is read from the outer slot object; every other value comes from this
        // nested settings object.
        if (settingsJson != null) {
            // p.a receives either the stored string or the default constant's name, so a missing
            // key still supplies a valid name.
            p clickBehavior = p.a(settingsJson.optString(StringDecoder.decryptString(""), b.name()));
            String title = settingsJson.optString(StringDecoder.decryptString(""));
            String description = settingsJson.optString(StringDecoder.decryptString(""));
            // Falls back to a second key when the first one is absent.
            int displayDelayMs = json.has(StringDecoder.decryptString("")) ? json.optInt(StringDecoder.decryptString("")) : json.optInt(StringDecoder.decryptString(""), 0);
            JSONObject buttonJson = settingsJson.optJSONObject(StringDecoder.decryptString(""));
            // A missing button object and a missing label key each fall back to a string default.
            String buttonLabel = buttonJson == null ? StringDecoder.decryptString("") : buttonJson.optString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            JSONObject iconJson = settingsJson.optJSONObject(StringDecoder.decryptString(""));
            String iconUrl = iconJson == null ? StringDecoder.decryptString("") : iconJson.optString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            // The style is stored as an int and converted with f.a, defaulting to the int form of
            // constant a.
            com.facebook.ads.internal.view.c.f buttonStyle = com.facebook.ads.internal.view.c.f.a(settingsJson.optInt(StringDecoder.decryptString(""), a.a()));
            int timeoutMs = settingsJson.optInt(StringDecoder.decryptString(""), 5000);
            boolean skippable = settingsJson.optBoolean(StringDecoder.decryptString(""), true);
            // The last flag defaults to false when its key is missing.
            boolean muted = settingsJson.optBoolean(StringDecoder.decryptString(""));

            settings = new n(title, description, displayDelayMs, buttonLabel, iconUrl, buttonStyle, timeoutMs, skippable, muted, clickBehavior);
        }
        return settings;
    }

    public String a() {
        return this.c;
    }

    /**
     * Set after parsing; j() returns this value and gives null until it has been set.
     */
    public void a(String resolvedUrl) {
        this.m = resolvedUrl;
    }

    public String b() {
        return this.d;
    }

    public int c() {
        return this.e;
    }

    public String d() {
        return this.f_3;
    }

    public String e() {
        return this.g;
    }

    public com.facebook.ads.internal.view.c.f f() {
        return this.k;
    }

    public int g() {
        return this.h;
    }

    public boolean h() {
        return this.i;
    }

    public boolean i() {
        return this.j;
    }

    public String j() {
        return this.m;
    }

    public p k() {
        return this.l;
    }
}
