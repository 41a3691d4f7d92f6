// Stand-in for the InMobi SDK's InMobiSdk entry point: init hands the context to the SDK's own SdkContext; no network.
package com.inmobi.sdk;

import android.content.Context;

import com.inmobi.commons.android.SdkContext;

import org.json.JSONObject;

public final class InMobiSdk {
    public static void init(Context context, String accountId, JSONObject consentObject) {
        updateGDPRConsent(consentObject);
        SdkContext.initialize(context, accountId);
    }

    public static void updateGDPRConsent(JSONObject consentObject) {
    }

    public static String getVersion() {
        return "0";
    }
}
