package com.inmobi.rendering.store;

import android.content.ContentValues;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class b {

    private static final String b_3 = "";

    static final String[] a = { StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString("") };

    b() {
        com.inmobi.commons.core.d.b database = com.inmobi.commons.core.d.b.a();

        database
                .a(
                        StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""));

        database.b();
    }

    public static boolean a() {
        com.inmobi.commons.core.d.b database = com.inmobi.commons.core.d.b.a();
        long i = database
                .a(StringDecoder.decryptString(""));
        if (i == 0) {
            return true;
        } else {
            return false;
        }
    }

    public final synchronized boolean a(a trackerRequest,
            int limit) {
        ContentValues values = b(trackerRequest);
        com.inmobi.commons.core.d.b database = com.inmobi.commons.core.d.b.a();
        long i = database
                .a(StringDecoder.decryptString(""));
        if (i >= limit) {
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decryptString(""), trackerRequest.b);
                params.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                com.inmobi.commons.core.e.b.a();
                com.inmobi.commons.core.e.b.a(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), params);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                sb.append(e.getMessage()).append(StringDecoder.decryptString(""));
            }
            List<ContentValues> list = database
                    .a(
                            StringDecoder.decryptString(""),
                            a,
                            StringDecoder.decryptString(""), null, null, null,
                            null, null);

            a request = a(list.get(0));
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(request.a).append(StringDecoder.decryptString(""));

            a(request);
        }
        database.a(
                StringDecoder.decryptString(""),
                values);
        database.b();
        return true;
    }

    public static void a(a trackerRequest) {

        com.inmobi.commons.core.d.b database = com.inmobi.commons.core.d.b.a();

        String[] whereArgs = { String.valueOf(trackerRequest.a) };
        database
                .a(
                        StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), whereArgs);

        database.b();
    }

    static a a(ContentValues values) {

        int recordId = values.getAsInteger(StringDecoder.decryptString(""));
        int retryCount = values.getAsInteger(StringDecoder.decryptString(""));
        String url = values.getAsString(StringDecoder.decryptString(""));
        long createdAt = Long.valueOf(values.getAsString(StringDecoder.decryptString("")));
        long expiresAt = Long.valueOf(values.getAsString(StringDecoder.decryptString("")));
        boolean persistent = Boolean.valueOf(values.getAsString(StringDecoder.decryptString("")));
        boolean cacheable = Boolean.valueOf(values.getAsString(StringDecoder.decryptString("")));
        String paramString = values.getAsString(StringDecoder.decryptString(""));

        Map<String, String> params = new HashMap<>();
        if (paramString != null) {
            try {
                JSONObject jsonObj = new JSONObject(paramString);
                params.putAll(a(jsonObj));
            } catch (JSONException e) {
                StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                sb.append(e.getMessage()).append(StringDecoder.decryptString(""));
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                sb.append(e.getMessage()).append(StringDecoder.decryptString(""));
            }
        }

        return new a(recordId, url, params, persistent, cacheable,
                retryCount, createdAt, expiresAt);
    }

    static ContentValues b(a trackRequest) {

        ContentValues values = new ContentValues();

        values.put(StringDecoder.decryptString(""), Integer.valueOf(trackRequest.a));
        values.put(StringDecoder.decryptString(""), trackRequest.b);
        values.put(StringDecoder.decryptString(""), Integer.valueOf(trackRequest.f));
        values.put(StringDecoder.decryptString(""), Long.toString(trackRequest.d));
        values.put(StringDecoder.decryptString(""), Long.toString(trackRequest.e));
        values.put(StringDecoder.decryptString(""),
                Boolean.toString(trackRequest.i));
        values.put(StringDecoder.decryptString(""),
                Boolean.toString(trackRequest.h));

        if (trackRequest.c != null && trackRequest.c.size() > 0) {
            JSONObject jsonObj = new JSONObject(
                    trackRequest.c);

            values.put(StringDecoder.decryptString(""),
                    jsonObj.toString());

        }

        return values;
    }

    private static Map<String, String> a(JSONObject json)
            throws JSONException {
        Map<String, String> retMap = new HashMap<>();
        Iterator<String> iterator = json.keys();

        while (iterator.hasNext()) {
            String key = iterator.next();

            retMap.put(key, (String) json.get(key));
        }
        return retMap;
    }

}
