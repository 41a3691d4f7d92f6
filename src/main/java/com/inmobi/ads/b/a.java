package com.inmobi.ads.b;

import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.a_2;
import com.inmobi.ads.AdLoader2;
import com.inmobi.ads.AdRequestManager;
import com.inmobi.ads.AdStore2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import unnamed.StringDecoder;

/**
 * Builds a serialized ad request from the first stored ad of an ad unit.
 */
public final class a {

    public AdLoader2 a;
    public long c;
    public b d;
    public String b;

    /**
     * @param adUnit the ad unit whose stored ads are used
     * @param placement key passed on to the ad store lookup
     */
    public a(AdLoader2 adUnit, String placement) {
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
        a.logEventName(StringDecoder.decryptString(""));
        a.getFetcher();
        AdRequestManager.flushPending();
        AdRequestManager store = a.getFetcher();
        long placementId = a.placementId;
        a.getAdUnitId();
        String adKey = a.getAdKey();
        InMobiAdRequest.MonetizationContext monetizationContext = a.getMonetizationContext();
        AdRequestManager.setupLogger();
        List<a_2> ads;
        if (store.config.enabled) {
            ads = store.store.getAdsIncludingExpired(placementId, adKey, monetizationContext, b);
        } else {
            ads = store.store.getAds(placementId, adKey, monetizationContext, b);
        }
        a_2 cached = ads.size() == 0 ? null : ads.get(0);
        d = new b(a.buildRequestInfo(), cached == null ? null : Collections.singletonList(cached));

        if (cached != null) {
            HashMap<String, Object> contentTypeMap = new HashMap<>();
            contentTypeMap.put(StringDecoder.decryptString(""), cached.g);
            a.logEventWithParams(StringDecoder.decryptString(""), contentTypeMap);
        }
        if (cached != null) {
            a.getFetcher();
            AdStore2.deleteAdById(cached.g);
        }
        a.getFetcher().processRequest(a.getPrefetchInfo());
        c = System.currentTimeMillis();
        try {
            return d.a();
        } catch (JSONException e) {
            return null;
        }
    }
}
