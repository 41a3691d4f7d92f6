package com.inmobi.ads.b;

import com.inmobi.ads.a_2;
import com.inmobi.ads.f;
import com.inmobi.ads.r;
import com.inmobi.commons.core.configs.g;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Adds the given ads to an ad request and returns the serialized request.
 */
public final class b {

    public f a_3;
    private List<a_2> b_3;

    /**
     * Ctor
     *
     * @param request The ad request the ads are added to.
     * @param ads The ads to place within the JSON, or null.
     */
    b(f request, List<a_2> ads) {
        a_3 = request;
        b_3 = ads;
    }

    /**
     * Serializes the ads into the request parameters and builds the request.
     *
     * @return The serialized request.
     * @throws com.inmobi.ads.a.b if the request has an unexpected type.
     * @throws JSONException on JSON error.
     */
    final byte[] a() throws com.inmobi.ads.a.b, JSONException {

        Map<String, String> parameters = new HashMap<>();
        parameters.put(StringDecoder.decryptString(""), com.inmobi.commons.a.a.f());

        JSONArray al = new JSONArray();
        if (b_3 != null) {
            JSONObject obj;
            final g configLocal = new g();
            com.inmobi.commons.core.configs.b.a().a(configLocal, null);
            for (a_2 aSingleAd : b_3) {
                obj = new JSONObject();
                obj.put(StringDecoder.decryptString(""),
                        aSingleAd.g);
                r generator = a_3.k;
                String payload = com.inmobi.commons.core.utilities.a.b.a(String.valueOf(aSingleAd.k),
                                                 generator.b_3,
                                                 generator.a,
                                                 generator.c,
                                                 configLocal.b,
                                                 configLocal.a);
                obj.put(StringDecoder.decryptString(""), payload == null ? "" : payload);
                JSONObject inner = aSingleAd.f();
                inner = (inner != null) ? inner : new JSONObject();
                obj.put(StringDecoder.decryptString(""), inner);
                al.put(obj);
            }
        }
        parameters.put(StringDecoder.decryptString(""), al.toString());

        a_3.c(parameters);
        a_3.a();

        if (a_3.x != 1) {
            throw new com.inmobi.ads.a.b();
        }
        return a_3.f().getBytes();
    }

}
