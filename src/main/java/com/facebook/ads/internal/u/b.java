/*
 * Holds the settings of one ad request and turns them into the parameter map sent to the server.
 * The constructor takes a snapshot of the collected signals and derives the format and placement
 * type from the ad type once. The getters feed the cache key in the throttle class and the
 * loader's choices. g() copies the snapshot and adds request, device, time and identifier fields
 * on each call, so every call returns a new map.
 */
package com.facebook.ads.internal.u;

import android.content.Context;

import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.util.m;
import com.facebook.ads.internal.util.v;
import com.facebook.ads.internal.util.z;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.StringDecoder;

public class b {
    private Context e;
    private final Map<String, String> k;
    private String a_3;
    private m j;
    private com.facebook.ads.internal.protocol.e f;
    private final String d;
    private int i;
    private boolean g;
    private boolean h;
    private final com.facebook.ads.internal.protocol.g l;
    private com.facebook.ads.internal.protocol.c b_3;
    private final AdPlacementType c_3;
    private String m;
    private String n;

    public b(
            Context context, com.facebook.ads.internal.n.d signalCollector, String placementId, m size,
            com.facebook.ads.internal.protocol.e adType, String token, int adCount, boolean testMode, boolean rewarded,
            com.facebook.ads.internal.protocol.g signal, String requestId, String extra) {
        this.e = context;
        // The signal map is read only here, so each later call to g() starts from this snapshot
        // rather than from freshly collected signals.
        k = signalCollector.b();
        this.a_3 = placementId;
        this.j = size;
        this.f = adType;
        this.d = token;
        this.i = adCount;
        this.g = testMode;
        this.h = rewarded;
        this.l = signal;
        // Format and placement type are both derived from the ad type at construction, so they
        // stay consistent with it for the life of the request.
        this.b_3 = com.facebook.ads.internal.protocol.c.a(adType);
        this.c_3 = b_3.a();
        this.m = requestId;
        this.n = extra;
    }

    private void a(Map<String, String> params, String key, String value) {
        params.put(key, value);
    }

    public com.facebook.ads.internal.protocol.e a() {
        return f;
    }

    public String b() {
        return a_3;
    }

    public com.facebook.ads.internal.protocol.c c() {
        return b_3;
    }

    public m d() {
        return j;
    }

    public int e() {
        return i;
    }

    public com.facebook.ads.internal.protocol.g f() {
        return l;
    }

    public Map<String, String> g() {
        // Copying leaves the snapshot untouched, so entries put into one returned map never leak
        // into the next call's map.
        final Map<String, String> params = new HashMap<>(k);
        a(params, StringDecoder.decryptString(""), com.facebook.ads.internal.g.b.b_3);
        a(params, StringDecoder.decryptString(""), StringDecoder.decryptString(com.facebook.ads.internal.g.b.c_3 ? "" : ""));
        a(params, StringDecoder.decryptString(""), String.valueOf(h));
        a(params, StringDecoder.decryptString(""), a_3);
        // Optional fields are added only when set: an unknown placement type, a null size or ad
        // type, test mode off, a null token and an ad count of 0 are all left out of the map.
        if (c_3 != AdPlacementType.UNKNOWN) {
            a(params, StringDecoder.decryptString(""), c_3.toString().toLowerCase());
        }
        if (j != null) {
            a(params, StringDecoder.decryptString(""), String.valueOf(j.b()));
            a(params, StringDecoder.decryptString(""), String.valueOf(j.a()));
        }
        if (f != null) a(params, StringDecoder.decryptString(""), String.valueOf(f.a()));
        if (g) a(params, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        if (d != null) a(params, StringDecoder.decryptString(""), d);
        if (i != 0) a(params, StringDecoder.decryptString(""), String.valueOf(i));
        a(params, StringDecoder.decryptString(""), com.facebook.ads.internal.o.b.a());
        a(params, StringDecoder.decryptString(""), String.valueOf(z.a(e)));
        a(params, StringDecoder.decryptString(""), v.b(System.currentTimeMillis()));
        // The signal's value is included only when its own check reports true.
        if (l.c()) a(params, StringDecoder.decryptString(""), l.d());
        if (m != null) {
            a(params, StringDecoder.decryptString(""), m);
        }
        // A new random UUID is added on every call, so two maps built from the same request never
        // match entirely.
        a(params, StringDecoder.decryptString(""), UUID.randomUUID().toString());
        a(params, StringDecoder.decryptString(""), v.a(com.facebook.ads.internal.f.a.a(e)));
        // The extra value goes in last, so if it shares a key with an earlier entry it replaces
        // that entry.
        if (n != null) {
            a(params, StringDecoder.decryptString(""), n);
        }
        return params;
    }
}
