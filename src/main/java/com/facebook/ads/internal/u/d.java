/*
 * Parses a server JSON body into a typed response through one shared instance. The public method
 * picks a branch by a type field. Success bodies become f, with an ad queue built from the first
 * placement entry and each ad inside it. Error bodies become g, with a message, a code and, when
 * present, the placement's queue. Any other body becomes an error built from a nested error object
 * if there is one, or an empty-type response otherwise.
 */
package com.facebook.ads.internal.u;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class d {
    private static d a_3 = new d();

    /**
     * The instance is created eagerly, so synchronizing here only guards the read of an
     * already-built object.
     */
    public static synchronized d a() {
        return a_3;
    }

    private f a(JSONObject adObject) throws JSONException {
        // Only the first placement entry is read; a missing or empty array, or missing settings,
        // throws JSONException to the caller.
        JSONObject adSuccessObject = adObject.getJSONArray(StringDecoder.decryptString(""))
                .getJSONObject(0);
        com.facebook.ads.internal.m.d adSettings = com.facebook.ads.internal.m.d.a(adSuccessObject
                .getJSONObject(StringDecoder.decryptString("")));
        String placementId = adSuccessObject.optString(StringDecoder.decryptString(""));
        String partnerId = adSuccessObject.optString(StringDecoder.decryptString(""));
        com.facebook.ads.internal.m.c adQueue = new com.facebook.ads.internal.m.c(adSettings, placementId, partnerId);
        if (adSuccessObject.has(StringDecoder.decryptString(""))) {
            JSONArray adsArray = adSuccessObject.getJSONArray(StringDecoder.decryptString(""));
            // Ads are added to the queue in array order; a missing string field becomes an empty
            // string and a missing object or array becomes null.
            for (int i = 0; i < adsArray.length(); i++) {
                JSONObject adObject2 = adsArray.getJSONObject(i);
                String adapterClass = adObject2.optString(StringDecoder.decryptString(""));
                String uniqueId = adObject2.optString(StringDecoder.decryptString(""));
                JSONObject adData = adObject2.optJSONObject(StringDecoder.decryptString(""));
                JSONArray adEventsInfo = adObject2.optJSONArray(StringDecoder.decryptString(""));
                adQueue.a(new com.facebook.ads.internal.m.a(adapterClass, uniqueId, adData, adEventsInfo));
            }
        }
        // Session, auth and hash values are read from the top level of the body and default to
        // empty strings when absent.
        String sessionData = adObject.optString(StringDecoder.decryptString(""));
        String authState = adObject.optString(StringDecoder.decryptString(""));
        String adHash = adObject.optString(StringDecoder.decryptString(""));
        return new f(
                adQueue,
                sessionData,
                authState,
                adHash
        );
    }

    private g b(JSONObject adObject) {
        // For error bodies the queue is optional: if the placement entry or its settings are
        // missing, parsing falls back to c(), which keeps only the message and code.
        try {
            JSONObject jsonObject = adObject.getJSONArray(StringDecoder.decryptString("")).getJSONObject(
                    0);
            com.facebook.ads.internal.m.d adSettings = com.facebook.ads.internal.m.d.a(jsonObject
                    .getJSONObject(StringDecoder.decryptString("")));
            String placementId = jsonObject.optString(StringDecoder.decryptString(""));
            String partnerId = jsonObject.optString(StringDecoder.decryptString(""));
            com.facebook.ads.internal.m.c adQueue = new com.facebook.ads.internal.m.c(adSettings, placementId, partnerId);
            // The message defaults to an empty string and the code to 0 when either is absent.
            String errorMessage = adObject.optString(StringDecoder.decryptString(""),
                            "");
            int errorCode = adObject.optInt(StringDecoder.decryptString(""), 0);
            return new g(errorMessage, errorCode, adQueue);
        } catch (JSONException ex) {
            return c(adObject);
        }
    }

    private g c(JSONObject adObject) {
        return new g(
                adObject.optString(StringDecoder.decryptString(""), ""),
                adObject.optInt(StringDecoder.decryptString(""), 0),
                null
        );
    }

    public e a(String jsonString) throws JSONException {
        // A null or empty body yields a response of type e.a.a instead of throwing, while
        // malformed JSON still throws JSONException.
        if (TextUtils.isEmpty(jsonString)) {
            return new e(e.a.a);
        }
        JSONObject adResponseObject = new JSONObject(jsonString);
        // A missing type field reads as an empty string, so such a body goes to the fallback
        // branch.
        String contentType = adResponseObject.optString(StringDecoder.decryptString(""));
        if (contentType.equals(StringDecoder.decryptString(""))) {
            return a(adResponseObject);
        } else if (contentType.equals(StringDecoder.decryptString(""))) {
            return b(adResponseObject);
        } else {
            JSONObject errorObject = adResponseObject.optJSONObject(StringDecoder.decryptString(""));
            // The nested error object is parsed without a queue, and a body that has no such
            // object yields the empty-type response.
            if (errorObject != null) {
                return c(errorObject);
            }
            return new e(e.a.a);
        }
    }
}
