/*
 * Builds an ad configuration from a JSON object. a(JSONObject) flattens every value to a string,
 * and the constructor matches each key against a fixed set, overwriting the matching field's
 * default and ignoring other keys. One key carries a cookie list that is installed into the
 * WebView CookieManager as a side effect of construction. Getters expose the settings, some
 * converted from seconds to milliseconds. a() gives the creation time that c combines with l() for
 * expiry.
 */
package com.facebook.ads.internal.m;

import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class d {

    private static final String c = "";
    private static final AdPlacementType d = AdPlacementType.UNKNOWN;
    private final long e;
    private AdPlacementType f = d;
    private int g = 1;
    private int h = 0;
    private int i = 0;
    private int j = 20;
    private int k = 0;
    private int l = 1000;
    private int m = 10000;
    private int n = 200;
    private int o = 3600;
    private boolean p = false;
    private List<b> q = null;
    public int a = -1;
    public int b_3 = -1;

    private d(Map<String, String> data) {

        // Taken before parsing, in milliseconds; c adds l() to it to decide expiry.
        e = System.currentTimeMillis();

        for (Map.Entry<String, String> entry : data.entrySet()) {
            String key = entry.getKey();
            if (key.equals(StringDecoder.decryptString(""))) {
                this.f = AdPlacementType.fromString(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                // Integer.parseInt throws NumberFormatException on non-numeric text, which
                // propagates out of the factory; only n catches it and falls back to 200.
                this.g = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.h = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.i = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.j = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.k = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.l = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.m = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                try {
                    this.n = Integer.parseInt(entry.getValue());
                } catch (NumberFormatException ex) {
                    this.n = 200;
                }
            } else if (key.equals(StringDecoder.decryptString(""))) {
                // Cookies are set while acceptance is forced on, and the previous setting is
                // restored afterwards; a null list from b.a or any other exception is caught and
                // logged.
                this.q = b.a(entry.getValue());
                try {
                    CookieManager cookieManager = CookieManager.getInstance();
                    boolean cookiesEnabled = cookieManager.acceptCookie();
                    cookieManager.setAcceptCookie(true);

                    for (b cookie : this.q) {
                        if (cookie.b()) {
                            // Joins value, domain, name and the formatted expiry with fixed
                            // separators; only records passing b() are set, with cookie.a as the
                            // URL.
                            String cookieValue = cookie.b +
                                    StringDecoder.decryptString("") +
                                    cookie.c +
                                    StringDecoder.decryptString("") +
                                    cookie.a +
                                    StringDecoder.decryptString("") +
                                    cookie.a() +
                                    StringDecoder.decryptString("");

                            cookieManager.setCookie(cookie.a, cookieValue);
                        }
                    }

                    // Before Lollipop, CookieSyncManager has to be started for the new cookies to
                    // be synced.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieSyncManager.getInstance().startSync();
                    }

                    cookieManager.setAcceptCookie(cookiesEnabled);
                } catch (Exception ex) {
                    Log.w(c, StringDecoder.decryptString(""), ex);
                }
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.o = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                // Boolean.valueOf is true only for "true" in any letter case, so any other text
                // gives false.
                this.p = Boolean.valueOf(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.a = Integer.parseInt(entry.getValue());
            } else if (key.equals(StringDecoder.decryptString(""))) {
                this.b_3 = Integer.parseInt(entry.getValue());
            }
        }
    }

    /**
     * Returns null for null input; String.valueOf turns nested objects or arrays into their JSON
     * text, and a JSON null into the text "null".
     */
    public static d a(JSONObject data) {
        if (data == null) {
            return null;
        }

        Iterator<String> keys = data.keys();
        Map<String, String> parsedData = new HashMap<>();

        while (keys.hasNext()) {
            String key = keys.next();
            parsedData.put(key, String.valueOf(data.opt(key)));
        }

        return new d(parsedData);
    }

    public long a() {
        return e;
    }

    public AdPlacementType b() {
        return f;
    }

    public long c() {
        return i * 1000;
    }

    /**
     * Seconds to milliseconds, e.g. the default 20 gives 20000, and the default i of 0 makes c()
     * return 0.
     */
    public long d() {
        return j * 1000;
    }

    public boolean e() {
        return p;
    }

    public int f() {
        return g;
    }

    public int g() {
        return h;
    }

    public int h() {
        return k;
    }

    public int i() {
        return l;
    }

    public int j() {
        return m;
    }

    public int k() {
        return n;
    }

    /**
     * Seconds to milliseconds: the default 3600 gives 3600000, the lifetime c adds to the creation
     * time.
     */
    public int l() {
        return o * 1000;
    }


}
