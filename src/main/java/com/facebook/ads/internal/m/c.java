/*
 * Tracks the ads of one request together with its config, placement id and request id, handing ads
 * out in insertion order through a cursor and judging expiry from the config's creation time.
 */
package com.facebook.ads.internal.m;

import com.facebook.ads.internal.util.v;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class c {

    private d c;
    private int b = 0;
    private String d;
    private String e;
    private List<a> a = new ArrayList<>();

    public c(d config, String placementId, String requestId) {
        this.c = config;
        this.d = placementId;
        this.e = requestId;
    }

    public d a() {
        return c;
    }

    public void a(a ad) {
        a.add(ad);
    }

    public String b() {
        return d;
    }

    public String c() {
        return e;
    }

    public int d() {
        return a.size();
    }

    /**
     * b counts ads already handed out; e.g. with two ads, calls return the first, then the second,
     * then null from then on.
     */
    public a e() {
        if (b < a.size()) {
            b++;
            return a.get(b - 1);
        }

        return null;
    }

    /**
     * Reads a field from the payload of the ad last returned by e(); null before the first e()
     * call.
     */
    public String f() {
        if (b > 0 && b <= a.size()) {
            return a.get(b - 1).c().optString(StringDecoder.decryptString("DhU="));
        }

        return null;
    }

    /**
     * Expired when there is no config or v.a() exceeds creation time plus l(); e.g. created at
     * 1000 with the default l() of 3600000, this turns true once v.a() passes 3601000, the value
     * h() returns.
     */
    public boolean g() {
        return c == null || v.a() > c.a() + c.l();
    }

    public long h() {
        return c != null ? c.a() + c.l() : -1;
    }

}
