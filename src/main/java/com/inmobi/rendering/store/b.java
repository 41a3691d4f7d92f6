/*
 * Persists tracker requests of type a in a database table through DatabaseManager and converts
 * them to and from ContentValues. The synchronized insert caps the table at a given row count:
 * once the count reaches the cap, it evicts one existing row before inserting. b(a) and
 * a(ContentValues) define the column mapping that the insert and read paths share.
 */
package com.inmobi.rendering.store;

import android.content.ContentValues;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.inmobi.commons.core.events.EventManager;
import com.inmobi.commons.core.storage.DatabaseManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class b {

    private static final String b_3 = "";

    /**
     * Projection passed to the eviction query in a(a, int); the row it returns is rebuilt by
     * a(ContentValues).
     */
    static final String[] a = { StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString("") };

    /**
     * Constructing an instance runs a setup statement through execSql, then releases the manager.
     */
    b() {
        DatabaseManager database = DatabaseManager.getInstance();

        database
                .execSql(
                        StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""));

        database.release();
    }

    /**
     * True only when the row count is zero.
     */
    public static boolean a() {
        DatabaseManager database = DatabaseManager.getInstance();
        long i = database
                .queryCount(StringDecoder.decryptString(""));
        if (i == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Synchronized on this instance, so two inserts through it cannot both see a count below the
     * limit. With limit 3 and three rows stored, one row is deleted and the new one inserted,
     * leaving three. Always returns true.
     */
    public final synchronized boolean a(a trackerRequest,
            int limit) {
        ContentValues values = b(trackerRequest);
        DatabaseManager database = DatabaseManager.getInstance();
        long i = database
                .queryCount(StringDecoder.decryptString(""));
        if (i >= limit) {
            // Logs an event carrying the new request's b field. Any exception here is caught, so
            // eviction and the insert still go ahead.
            try {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decryptString(""), trackerRequest.b);
                params.put(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                EventManager.getInstance();
                EventManager.logEvent(StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), params);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
                sb.append(e.getMessage()).append(StringDecoder.decryptString(""));
            }
            List<ContentValues> list = database
                    .query(
                            StringDecoder.decryptString(""),
                            a,
                            StringDecoder.decryptString(""), null, null, null,
                            null, null);

            // The first row the query returns is rebuilt into a request and then deleted by its
            // id.
            a request = a(list.get(0));
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(request.a).append(StringDecoder.decryptString(""));

            a(request);
        }
        database.insert(
                StringDecoder.decryptString(""),
                values);
        database.release();
        return true;
    }

    public static void a(a trackerRequest) {

        DatabaseManager database = DatabaseManager.getInstance();

        // Deletes by field a, the record id that b(a) writes as its first column.
        String[] whereArgs = { String.valueOf(trackerRequest.a) };
        database
                .delete(
                        StringDecoder.decryptString(""),
                        StringDecoder.decryptString(""), whereArgs);

        database.release();
    }

    /**
     * Rebuilds a request from a row. Times are stored as text and go through Long.valueOf. Flags
     * go through Boolean.valueOf, where any text other than "true" (in any case) gives false. Bad
     * JSON in the params column is caught and leaves the map empty, and the record is still
     * returned.
     */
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

    /**
     * Inverse of a(ContentValues): longs and booleans are written as strings. Params are written
     * only when the map has entries; an empty map leaves the column null, which reads back as an
     * empty map.
     */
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

    /**
     * Casts every value to String, so a number or nested object throws ClassCastException, which
     * a(ContentValues) catches. Because putAll runs only after this returns, none of the keys are
     * kept.
     */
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
