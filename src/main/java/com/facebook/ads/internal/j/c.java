/*
 * Stores one row per queued record in a table whose key column holds an id taken from h. The nine
 * column descriptors a to i carry indexes 0 to 8 and together make up the schema j, and the select
 * text l is built from them once with g.a. The insert generates a random UUID as the row id, turns
 * the payload map into JSON, sets the last column to 0 and returns the id. d calls these methods
 * while holding its shared lock and first resolves the key through h.
 */
package com.facebook.ads.internal.j;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Database table whose rows refer to keys stored in {@link h}.
 */
public class c extends g {
    public static final b a;
    public static final b b;
    public static final b c;
    public static final b d;
    public static final b e;
    public static final b f;
    public static final b g;
    public static final b h;
    public static final b i;
    /**
     * The order here must match the index each b was given, because g builds the table definition
     * and the select column list by walking this array.
     */
    public static final b[] j;
    private static final String l;

    static {
        a = new b(0, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        b = new b(1, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        c = new b(2, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        d = new b(3, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        e = new b(4, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        f = new b(5, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        g = new b(6, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        h = new b(7, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        i = new b(8, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        j = new b[]{a, b, c, d, e, f, g, h, i};
        // l is computed once when the class loads and covers all nine columns in j order; d() runs
        // it with no arguments.
        l = a(StringDecoder.decryptString(""), j);
    }

    public c(d databaseManager) {
        super(databaseManager);
    }

    @Override
    public String a() {
        return StringDecoder.decryptString("");
    }

    /**
     * insertOrThrow throws on failure. The caller in d catches the exception and ends the
     * transaction without marking it successful.
     */
    String a(String key, int count, String title, double score, double weight, String url, Map<String, String> payload) {
        String uuid = UUID.randomUUID().toString();
        ContentValues contentValues = new ContentValues(9);
        contentValues.put(a.b, uuid);
        contentValues.put(b.b, key);
        contentValues.put(c.b, count);
        contentValues.put(d.b, title);
        contentValues.put(e.b, score);
        contentValues.put(f.b, weight);
        contentValues.put(g.b, url);
        // A null payload is stored as SQL NULL, while an empty map becomes the JSON text of an
        // empty object.
        contentValues.put(h.b, payload != null ? new JSONObject(payload).toString() : null);
        // New rows start at 0 in this column; the update statement in d.a(String) later rewrites
        // it for one id.
        contentValues.put(i.b, 0);
        f().insertOrThrow(StringDecoder.decryptString(""), null, contentValues);
        return uuid;
    }

    boolean a(String id) {
        // Binds the id as an argument and returns true only when at least one row was deleted.
        return f().delete(StringDecoder.decryptString(""), new StringBuilder().append(a.b).append(StringDecoder.decryptString("")).toString(), new String[]{id}) > 0;
    }

    @Override
    public b[] b() {
        return j;
    }

    Cursor c() {
        return f().rawQuery(StringDecoder.decryptString(""), null);
    }

    Cursor d() {
        return f().rawQuery(l, null);
    }
}
