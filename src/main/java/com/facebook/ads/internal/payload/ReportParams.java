package com.facebook.ads.internal.payload;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class ReportParams {
    private final String params;
    private final Map<String, String> extras;
    private final String source;

    public ReportParams(String params, Map<String, String> extras) {
        this(params, extras, false);
    }

    public ReportParams(String params, Map<String, String> extras, boolean caught) {
        this.params = params;
        this.extras = extras;
        this.source = StringDecoder.decryptString(caught ? "" : "");
    }

    public Map<String, String> toMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decryptString(""), this.params);
        hashMap.put(StringDecoder.decryptString(""), this.source);
        // Extras go in last, so they replace base entries on key clashes; a null map makes putAll
        // throw.
        hashMap.putAll(this.extras);
        return hashMap;
    }
}
