// Stand-in for the Facebook Audience Network SDK's map-to-JSON helper.
package com.facebook.ads.internal.util;

import java.util.Map;

import org.json.JSONObject;

public class k {
    public static String a(Map map) {
        return new JSONObject(map).toString();
    }
}
