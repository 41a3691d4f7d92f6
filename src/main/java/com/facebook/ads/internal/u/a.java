/*
 * Keeps a process-wide throttle and raw-response cache for ad requests, each keyed by a string
 * formatted from the request's placement, format, ad type, size and ad count. The loader records
 * the time of every completed load and stores a maximum age taken from the response. Before a new
 * load it checks whether the last one is still within that age, and if so serves the stored JSON
 * instead of going to the network.
 */
package com.facebook.ads.internal.u;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringDecoder;

public class a {
    // Maximum age of a cached load per request key, in milliseconds
    private static Map<String, Long> a_3 = new ConcurrentHashMap<>();
    // Time of the last load per request key
    private static Map<String, Long> b = new ConcurrentHashMap<>();
    // Cached raw responses per request key
    private static Map<String, String> c_3 = new ConcurrentHashMap<>();

    public static void a(long maxAge, b adRequest) {
        String key = d(adRequest);
        a_3.put(key, maxAge);
    }

    public static void a(String response, b adRequest) {
        c_3.put(d(adRequest), response);
    }

    public static boolean a(b adRequest) {
        String key = d(adRequest);
        if (!b.containsKey(key)) return false;
        long lastLoadTime = b.get(key);
        com.facebook.ads.internal.protocol.c adFormat = adRequest.c();
        // The negative default means that, with no stored age and a format other than the one case
        // below, any non-negative elapsed time fails the check, so the request is never throttled.
        long maxAge = -1000;
        if (a_3.containsKey(key)) {
            maxAge = a_3.get(key);
        } else {
            switch (adFormat) {
                case b:
                    maxAge = 15000;
                    break;
                default:
                    break;
            }
        }
        // Example: a load recorded 10000 ms ago with the 15000 ms default gives 10000 < 15000, so
        // this returns true and the caller treats the request as too recent.
        return System.currentTimeMillis() - lastLoadTime < maxAge;
    }

    public static void b(b adRequest) {
        b.put(d(adRequest), System.currentTimeMillis());
    }

    public static String c(b adRequest) {
        return c_3.get(d(adRequest));
    }

    /**
     * A request with no size contributes 0 for both size fields, so sizeless requests that are
     * otherwise equal share one key.
     */
    private static String d(b adRequest) {
        return String.format(Locale.US, StringDecoder.decryptString(""), adRequest.b(), adRequest.c(), adRequest.a(),
                adRequest.d() == null ? 0 : adRequest.d().a(), adRequest.d() == null ? 0 : adRequest.d().b(), adRequest.e());
    }
}
