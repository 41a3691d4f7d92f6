// Stand-in for the Facebook Audience Network SDK's debug-event log: a(event) keeps, a() hands over as JSON and clears.
package com.facebook.ads.internal.o;

import org.json.JSONArray;

public class b {
    private static JSONArray events = new JSONArray();

    public static synchronized void a(a event) {
        events.put(event.a());
    }

    public static synchronized String a() {
        String out = events.toString();
        events = new JSONArray();
        return out;
    }
}
