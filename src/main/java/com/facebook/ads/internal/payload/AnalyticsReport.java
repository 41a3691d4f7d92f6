/*
 * Builds a report stamped with the current session duration and action, whose parameter map holds
 * the two given values under fixed keys; it overrides getType, and writeReport stores that value
 * as the event's type.
 */
package com.facebook.ads.internal.payload;

import com.facebook.ads.internal.util.common.AppSession;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class AnalyticsReport extends Report {
    public AnalyticsReport(String firstValue, String secondValue) {
        super(AppSession.getDuration(), AppSession.getAction(), AnalyticsReport.buildParams(firstValue, secondValue));
    }

    private static Map<String, String> buildParams(String firstValue, String secondValue) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), firstValue);
        hashMap.put(StringDecoder.decryptString(""), secondValue);
        return hashMap;
    }

    @Override
    public String getType() {
        return StringDecoder.decryptString("");
    }
}
