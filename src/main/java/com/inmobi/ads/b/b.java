package com.inmobi.ads.b;

import com.inmobi.ads.a_2;
import com.inmobi.ads.AdServerRequest;
import com.inmobi.ads.RequestIdGenerator;
import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.configs.ConfigManager;
import com.inmobi.commons.core.configs.StringConfig;
import com.inmobi.commons.core.utilities.device.ConfigState;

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

    public AdServerRequest a_3;
    private List<a_2> b_3;

    /**
     * Ctor
     *
     * @param request The ad request the ads are added to.
     * @param ads The ads to place within the JSON, or null.
     */
    b(AdServerRequest request, List<a_2> ads) {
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
        parameters.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());

        JSONArray al = new JSONArray();
        if (b_3 != null) {
            JSONObject obj;
            final StringConfig configLocal = new StringConfig();
            ConfigManager.getInstance().addListener(configLocal, null);
            for (a_2 aSingleAd : b_3) {
                obj = new JSONObject();
                obj.put(StringDecoder.decryptString(""),
                        aSingleAd.g);
                RequestIdGenerator generator = a_3.requestIdGenerator;
                String payload = com.inmobi.commons.core.utilities.a.b.a(String.valueOf(aSingleAd.k),
                                                 generator.key,
                                                 generator.iv,
                                                 configLocal.secondary,
                                                 configLocal.primary);
                obj.put(StringDecoder.decryptString(""), payload == null ? "" : payload);
                JSONObject inner = aSingleAd.f();
                inner = (inner != null) ? inner : new JSONObject();
                obj.put(StringDecoder.decryptString(""), inner);
                al.put(obj);
            }
        }
        parameters.put(StringDecoder.decryptString(""), al.toString());

        a_3.addBodyParams(parameters);
        a_3.buildParams();

        if (ConfigState.getState() != 1) {
            throw new com.inmobi.ads.a.b();
        }
        return a_3.getBody().getBytes();
    }

}
