// Stand-in for the Facebook Audience Network SDK's JSON helpers.
package com.facebook.ads.internal.w.b;

import java.util.Map;

import org.json.JSONObject;

public class k {
    /** The string at the key, or null when absent. */
    public static String a(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key, null);
    }

    public static String a(Map map) {
        return map == null ? null : new JSONObject(map).toString();
    }
}
