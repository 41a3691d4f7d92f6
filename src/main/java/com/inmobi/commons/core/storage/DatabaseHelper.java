/*
 * Opens the SQLite database named DATABASE_NAME at schema version 1. The create and upgrade hooks
 * do nothing, so opening the database creates no tables itself.
 */
package com.inmobi.commons.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.StringDecoder;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public final static String DATABASE_NAME = StringDecoder.decryptString("");

    public DatabaseHelper(Context context) {
        // A null factory uses the default cursor factory. Version 1 means onUpgrade runs only
        // after this number is raised.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
