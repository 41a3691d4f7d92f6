/*
 * Holds one parsed ad entry: two strings, a JSON payload, and URL lists grouped by the enum e,
 * built from a JSON array of objects that each carry a type name and a URL.
 */
package com.facebook.ads.internal.m;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class a {

    private final String a;
    private final String b;
    private final JSONObject c;
    private final Map<e, List<String>> d = new HashMap<>();

    public a(String key, String value, JSONObject payload, JSONArray jsonArray) {
        this.a = key;
        this.b = value;
        this.c = payload;

        // Lists exist only when the array is non-empty; otherwise the map stays empty and a(e)
        // returns null for every type rather than an empty list.
        if (jsonArray != null && jsonArray.length() != 0) {
            for (e eventType : e.values()) {
                d.put(eventType, new LinkedList<String>());
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    String type = obj.getString(StringDecoder.decryptString(""));
                    String url = obj.getString(StringDecoder.decryptString(""));

                    // Upper-casing with Locale.US makes "foo" look up constant FOO whatever the
                    // device locale; an unknown name throws and, like a missing field, drops the
                    // element, while an empty URL is simply skipped.
                    e eventType = e.valueOf(type.toUpperCase(Locale.US));
                    if (eventType != null && !TextUtils.isEmpty(url)) {
                        d.get(eventType).add(url);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    public String a() {
        return a;
    }

    /**
     * Returns the map's own list, so changes made by callers show up in later calls.
     */
    public List<String> a(e type) {
        return d.get(type);
    }

    public String b() {
        return b;
    }

    public JSONObject c() {
        return c;
    }
}
