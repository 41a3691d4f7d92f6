/*
 * Represents a cookie-like record with name, value, domain and expiry, parsed from a JSON array; d
 * checks it with b() and uses a() to render the expiry when it installs cookies.
 */
package com.facebook.ads.internal.m;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class b {

    public String a;
    public String b;
    public String c;
    public Date d;
    public boolean e;

    public b(String name, String value, String domain, Date expiry) {
        this.a = name;
        this.b = value;
        this.c = domain;
        this.d = expiry;
        // e is true when value and domain are set; b() additionally requires a name.
        this.e = this.b != null && this.c != null;
    }

    /**
     * The JSON expiry is in seconds and is scaled to milliseconds, e.g. 1500 becomes 1500000;
     * optString yields an empty string for absent keys, so fields built here are never null, and a
     * missing expiry gives a Date at time zero.
     */
    public b(JSONObject data) {
        this(
                data.optString(StringDecoder.decryptString("")),
                data.optString(StringDecoder.decryptString("")),
                data.optString(StringDecoder.decryptString("")),
                new Date(data.optLong(StringDecoder.decryptString("")) * 1000L));
    }

    /**
     * Returns null for null input or text that is not a JSON array, an empty list for an empty
     * array, and skips elements that are not objects.
     */
    public static List<b> a(String data) {
        if (data == null) {
            return null;
        }

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException ex) {
            // ignore
        }

        if (jsonArray == null) {
            return null;
        }

        List<b> result = new ArrayList<b>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException ex) {
                // ignore
            }

            if (jsonObject != null) {
                result.add(new b(jsonObject));
            }
        }

        return result;
    }

    /**
     * Formats the expiry with a fixed pattern in a fixed time zone; a null expiry can only come
     * through the first constructor, since the JSON path always builds a Date.
     */
    public String a() {
        Date expDate = d;

        if (expDate == null) {
            expDate = new Date();
            expDate.setTime(expDate.getTime() + (60 * 60 * 1000L)); // default to 1 hour
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decryptString(""));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(StringDecoder.decryptString("")));
        return simpleDateFormat.format(expDate);
    }

    public boolean b() {
        return b != null && c != null && a != null;
    }
}
