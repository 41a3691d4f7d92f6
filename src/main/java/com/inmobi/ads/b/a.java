package com.inmobi.ads.b;

import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.a_2;
import com.inmobi.ads.d_2;
import com.inmobi.ads.h;
import com.inmobi.ads.i;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import unnamed.StringDecoder;

/**
 * Builds a serialized ad request from the first stored ad of an ad unit.
 */
public final class a {

    public i a;
    public long c;
    public b d;
    public String b;

    /**
     * @param adUnit the ad unit whose stored ads are used
     * @param placement key passed on to the ad store lookup
     */
    public a(i adUnit, String placement) {
        this.a = adUnit;
        this.b = placement;
    }

    /**
     * Pulls an ad from the ad unit's store and sets up a new request with it.
     *
     * @throws com.inmobi.ads.a.b if the request could not be built
     * @return the serialized request, or null on a JSON error
     */
    public final byte[] a() throws com.inmobi.ads.a.b {
        a.d(StringDecoder.decryptString(""));
        a.i();
        h.a();
        h store = a.i();
        long placementId = a.d_3;
        a.b();
        String adKey = a.c();
        InMobiAdRequest.MonetizationContext monetizationContext = a.l();
        h.c();
        List<a_2> ads;
        if (store.d.e) {
            ads = store.b.d(placementId, adKey, monetizationContext, b);
        } else {
            ads = store.b.c(placementId, adKey, monetizationContext, b);
        }
        a_2 cached = ads.size() == 0 ? null : ads.get(0);
        d = new b(a.t(), cached == null ? null : Collections.singletonList(cached));

        if (cached != null) {
            HashMap<String, Object> contentTypeMap = new HashMap<>();
            contentTypeMap.put(StringDecoder.decryptString(""), cached.g);
            a.c(StringDecoder.decryptString(""), contentTypeMap);
        }
        if (cached != null) {
            a.i();
            d_2.b(cached.g);
        }
        a.i().a(a.u());
        c = System.currentTimeMillis();
        try {
            return d.a();
        } catch (JSONException e) {
            return null;
        }
    }
}
