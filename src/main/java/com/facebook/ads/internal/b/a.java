/*
 * Holds the parameters of one ad request and turns them into a network request object. The
 * constructors fix the string, native type, placement type, size spec, request type and cache
 * flags. Setters fill the mutable fields g, h, e and f afterwards. a(Context, g) combines these
 * fields with global AdSettings values into a new u.b, using a() to resolve the placement type.
 */
package com.facebook.ads.internal.b;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.protocol.AdPlacementType;
import com.facebook.ads.internal.util.m;
import com.facebook.ads.internal.util.q;

import java.util.EnumSet;

public class a {
    final String a_3;
    final com.facebook.ads.internal.protocol.d c;
    final com.facebook.ads.internal.protocol.e b;
    final EnumSet<CacheFlag> d_3;
    private final AdPlacementType i;
    int g;
    boolean f;
    String e;
    com.facebook.ads.internal.t.d h;
    private final int j;

    public a(String str, com.facebook.ads.internal.protocol.e nativeAdType, AdPlacementType adPlacementType, com.facebook.ads.internal.protocol.d adSizeSpec, int requestType) {
        // The default cache flags contain only CacheFlag.NONE, which makes the clear-text check in
        // c.c() return null.
        this(str, nativeAdType, adPlacementType, adSizeSpec, requestType, EnumSet.of(CacheFlag.NONE));
    }

    public a(String str, com.facebook.ads.internal.protocol.e nativeAdType, AdPlacementType adPlacementType, com.facebook.ads.internal.protocol.d adSizeSpec, int requestType, EnumSet<CacheFlag> enumSet) {
        this.a_3 = str;
        this.i = adPlacementType;
        this.c = adSizeSpec;
        this.j = requestType;
        this.d_3 = enumSet;
        this.b = nativeAdType;
        // g stays -1 until a(int) sets it.
        this.g = -1;
    }

    // Without an explicit placement type, it is derived from the size spec.
    AdPlacementType a() {
        if (this.i != null) {
            return this.i;
        }
        if (this.c == null) {
            return AdPlacementType.NATIVE;
        }
        // Only spec d.b maps to INTERSTITIAL and every other non-null spec maps to BANNER. For
        // example, a null placement type with a null spec gives NATIVE.
        if (this.c == com.facebook.ads.internal.protocol.d.b) {
            return AdPlacementType.INTERSTITIAL;
        }
        return AdPlacementType.BANNER;
    }

    com.facebook.ads.internal.u.b a(Context context, com.facebook.ads.internal.protocol.g requestConfig) {
        // Builds a fresh request on each call. A non-null size spec becomes m(c.b(), c.a()), the
        // test ad type string is sent only when it is not DEFAULT, and e from a(String) is passed
        // last.
        com.facebook.ads.internal.u.b request = new com.facebook.ads.internal.u.b(context, new com.facebook.ads.internal.n.d(context, false), this.a_3, this.c != null ? new m(this.c.b(), this.c.a()) : null, this.b, AdSettings.getTestAdType() != AdSettings.TestAdType.DEFAULT ? AdSettings.getTestAdType().getAdTypeString() : null, this.j, AdSettings.isTestMode(context), AdSettings.isChildDirected(), requestConfig, q.a(com.facebook.ads.internal.r.a.G(context)), this.e);
        return request;
    }

    public void a(int i) {
        this.g = i;
    }

    public void a(com.facebook.ads.internal.t.d loadMode) {
        this.h = loadMode;
    }

    public void a(String str) {
        this.e = str;
    }

    public void a(boolean verified) {
        this.f = verified;
    }
}
