/*
 * Base for d's tables: a subclass supplies its name through a() and its columns through b(), and g
 * builds create and drop statements, select text and a clear-all from them. All database access
 * goes through f(), which is d.a(), so these methods carry its main-thread check.
 */
package com.facebook.ads.internal.j;

import android.database.sqlite.SQLiteDatabase;

import unnamed.StringDecoder;

/**
 * Table Management
 */
public abstract class g {
    protected final d k;

    protected g(d databaseManager) {
        this.k = databaseManager;
    }

    /**
     * Joins the column names with a separator and then appends str, giving for columns x and y the
     * prefix, "x", the separator, "y", the closing text and str. An empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String a(String str, b[] columnArr) {
        StringBuilder builderDecrypted = new StringBuilder(StringDecoder.decryptString(""));
        for (int i = 0; i < columnArr.length - 1; i++) {
            builderDecrypted.append(columnArr[i].b).append(StringDecoder.decryptString(""));
        }
        builderDecrypted.append(columnArr[columnArr.length - 1].b).append(StringDecoder.decryptString("")).append(str);
        return builderDecrypted.toString();
    }

    /**
     * Joins each column's definition from b.a() with a separator; returns null when there are no
     * columns.
     */
    private String c() {
        b[] columns = b();
        if (columns.length <= 0) {
            return null;
        }
        String str = "";
        for (int i = 0; i < columns.length - 1; i++) {
            str = new StringBuilder().append(str).append(columns[i].a()).append(StringDecoder.decryptString("")).toString();
        }
        return new StringBuilder().append(str).append(columns[columns.length - 1].a()).toString();
    }

    public abstract b[] b();

    protected SQLiteDatabase f() {
        return this.k.a();
    }

    public abstract String a();

    public void a(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL(new StringBuilder().append(StringDecoder.decryptString("")).append(a()).append(StringDecoder.decryptString("")).append(c()).append(StringDecoder.decryptString("")).toString());
    }

    public void b(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL(new StringBuilder().append(StringDecoder.decryptString("")).append(a()).toString());
    }

    /**
     * An empty hook that d.b() calls on every table before closing the helper.
     */
    public void e() {

    }

    /**
     * True when at least one row was deleted, so an already empty table gives false.
     */
    protected boolean g() {
        return (f().delete(a(), null, null) > 0 ? 1 : null) != null;
    }
}
