/*
 * Maps keys to generated UUID ids in a two-column table where column a holds the id and column b
 * the key. a(String) looks the key up and inserts a new id only when none is found, so repeated
 * calls with one key return one id. e selects all rows and f selects by key. g_3 is a statement
 * naming columns of this table and c, which d() runs.
 */
package com.facebook.ads.internal.j;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import java.util.UUID;

import unnamed.StringDecoder;

/**
 * Database table for storing ids
 */
public class h extends g {
    public static final b a;
    public static final b b;
    public static final b[] c_3;
    private static final String d;
    private static final String e;
    private static final String f;
    private static final String g_3;

    static {
        d = h.class.getSimpleName();
        a = new b(0, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        b = new b(1, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        c_3 = new b[]{a, b};
        e = a(StringDecoder.decryptString(""), c_3);
        f = new StringBuilder(g.a(StringDecoder.decryptString(""), c_3)).append(StringDecoder.decryptString("")).append(b.b).append(StringDecoder.decryptString("")).toString();
        g_3 = new StringBuilder().append(StringDecoder.decryptString("")).append(a.b).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(StringDecoder.decryptString("")).append(c.b.b).append(StringDecoder.decryptString("")).toString();
    }

    public h(d databaseManager) {
        super(databaseManager);
    }

    @Override
    public String a() {
        return StringDecoder.decryptString("");
    }

    /**
     * Throws IllegalArgumentException on an empty key. The find-then-insert is not atomic by
     * itself; d calls it under its write lock.
     */
    String a(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(StringDecoder.decryptString(""));
        }
        Cursor cursor = null;
        String uuid;
        try {
            cursor = f().rawQuery(f, new String[]{str});
            // Only the first matching row is read, taking the id from column index a.a, which is
            // 0.
            String string = cursor.moveToNext() ? cursor.getString(a.a) : null;
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
            uuid = UUID.randomUUID().toString();
            ContentValues cv = new ContentValues(2);
            cv.put(a.b, uuid);
            cv.put(b.b, str);
            f().insertOrThrow(StringDecoder.decryptString(""), null, cv);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uuid;
    }

    @Override
    public b[] b() {
        return c_3;
    }

    Cursor c() {
        return f().rawQuery(e, null);
    }

    /**
     * SQLException is caught and dropped, so d.g() never reports a failure.
     */
    public void d() {
        try {
            f().execSQL(g_3);
        } catch (SQLException e) {
            // failures are ignored
        }
    }
}
