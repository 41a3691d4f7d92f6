/*
 * Parses one slot from JSON into an action, a pair of texts, an image description and a required
 * flag. The image builder receives the URL and two flags, plus an integer that is forced to 0 when
 * the enabled flag is false. It also gets optional format values from a nested object, and the
 * settings from n.a, which are null when that settings object is absent.
 */
package com.facebook.ads.internal.adapters.b;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class l implements Serializable {
    private static final long serialVersionUID = 85021702336014823L;
    private final boolean d;

    private final e a;
    private final i b;
    private final d c;

    private l(e action, i label, d image,
              boolean required) {
        this.a = action;
        this.b = label;
        this.c = image;
        this.d = required;
    }

    static l a(JSONObject json) {
        e action = new e.b().a(json.optString(StringDecoder.decryptString(""))).b(json.optString(StringDecoder.decryptString(""))).c(json.optString(StringDecoder.decryptString(""))).a();
        i label = new i(json.optString(StringDecoder.decryptString("")), json.optString(StringDecoder.decryptString("")));
        boolean enabled = json.optBoolean(StringDecoder.decryptString(""));
        boolean required = json.optBoolean(StringDecoder.decryptString(""));
        String url = json.optString(StringDecoder.decryptString(""));
        // For example, enabled false with a stored integer of 5 still gives 0. The second builder
        // flag defaults to true when its key is missing.
        d.a imageBuilder = new d.a().a(url).a(enabled).b(json.optBoolean(StringDecoder.decryptString(""), true)).a(enabled ? json.optInt(StringDecoder.decryptString(""), 0) : 0);
        JSONObject formatJson = json.optJSONObject(StringDecoder.decryptString(""));
        // Without the nested object, the three format values are never set on the builder and keep
        // whatever the builder starts with.
        if (formatJson != null) {
            imageBuilder.b(formatJson.optString(StringDecoder.decryptString(""))).c(formatJson.optInt(StringDecoder.decryptString(""))).d(formatJson.optInt(StringDecoder.decryptString("")));
        }
        imageBuilder.a(n.a(json));
        return new l(action, label, imageBuilder.a(), required);
    }

    public e a() {
        return this.a;
    }

    public i b() {
        return this.b;
    }

    public d c() {
        return this.c;
    }

    public boolean d() {
        return this.d;
    }
}
