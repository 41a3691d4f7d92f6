/*
 * Opens the SQLite file at schema version 4 and applies creation, downgrade and upgrade steps to
 * the tables listed by the owning d. Creating the database runs each table's create statement. A
 * downgrade drops and recreates every table, discarding its rows, and upgrades apply incremental
 * statements by version. The file name gets a suffix only when r.a.Q is set and w.f.a.a returns a
 * non-empty value different from the package name.
 */
package com.facebook.ads.internal.j;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.Locale;

import unnamed.StringDecoder;

public class e extends SQLiteOpenHelper {
    public static final String a_3 = "";
    private final d b;

    public e(Context context, d owner) {
        // Version 4 must agree with the steps in onUpgrade; raising it needs a matching step
        // there.
        super(context, resolveFileName(context), null, 4);
        if (owner == null) {
            throw new IllegalArgumentException(StringDecoder.decryptString(""));
        }
        this.b = owner;
    }

    private static String resolveFileName(Context context) {
        String dbName = String.format(Locale.US, StringDecoder.decryptString(""), new Object[]{""});
        if (com.facebook.ads.internal.r.a.Q(context)) {
            String packageName = context.getPackageName();
            String nameSuffix = com.facebook.ads.internal.w.f.a.a(context);
            // Otherwise the default name formatted above is kept.
            if (!(packageName.equals(nameSuffix) || TextUtils.isEmpty(nameSuffix))) {
                dbName = String.format(Locale.US, StringDecoder.decryptString(""), new Object[]{new StringBuilder().append("").append(nameSuffix).toString()});
            }
        }
        return dbName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (g table : this.b.c()) {
            table.a(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each table is dropped and then recreated, so all stored rows are lost.
        for (g table : this.b.c()) {
            table.b(db);
            table.a(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // The statement is skipped on read-only connections.
        if (!db.isReadOnly()) {
            db.execSQL(StringDecoder.decryptString(""));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a version-2 file gets this step, so a version-1 file skips it. Any file at version
        // 3 or lower gets the next step.
        if (oldVersion == 2 && newVersion >= 3) {
            db.execSQL(StringDecoder.decryptString(""));
        }
        if (oldVersion <= 3 && newVersion >= 4) {
            b flagColumn = c.i;
            // Adds c's last column using its name and type from the descriptor; c.a then writes 0
            // into it for new rows.
            db.execSQL(StringDecoder.decryptString("") + flagColumn.b + " " + flagColumn.c + StringDecoder.decryptString(""));
        }
    }
}
