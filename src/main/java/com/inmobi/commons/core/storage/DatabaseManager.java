/*
 * Shares one writable SQLite database, opened through DatabaseHelper, behind a reference-counted
 * singleton. Each getInstance call increments refCount, and each release decrements it; when the
 * count reaches zero, release closes the database and drops the instance, so the next getInstance
 * opens a new one. Every data method is synchronized on the instance and catches exceptions,
 * reporting failure through its return value (-1, false or an empty list) rather than throwing.
 * Callers pair each getInstance with exactly one release.
 */
package com.inmobi.commons.core.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import com.inmobi.commons.android.SdkContext;

import unnamed.StringDecoder;

public final class DatabaseManager {
    private static final String EMPTY;
    private static volatile DatabaseManager instance;
    private static final Object instanceLock;
    private static final Object refLock;
    private static int refCount;
    private SQLiteDatabase database;

    static {
        EMPTY = "";
        instanceLock = new Object();
        refLock = new Object();
        refCount = 0;
    }

    /**
     * If getWritableDatabase throws, the exception is swallowed and database stays null. Each data
     * method then fails inside its own try block and returns its failure value.
     */
    private DatabaseManager() {
        DatabaseHelper dbHelper = new DatabaseHelper(SdkContext.getContext());
        try {
            this.database = dbHelper.getWritableDatabase();
            instance = this;
        } catch (Exception e) {
        }
    }

    // Every call takes a reference; release() closes the database once the last one is returned
    public static synchronized DatabaseManager getInstance() {
        DatabaseManager databaseManager;
        synchronized (DatabaseManager.class) {
            // The count rises before the instance lookup, so the call that creates the instance
            // also counts as a reference.
            synchronized (refLock) {
                refCount++;
            }
            DatabaseManager localRef = instance;
            // The volatile field is read once without the lock, then read again under
            // instanceLock, so only one thread constructs the manager.
            if (localRef == null) {
                synchronized (instanceLock) {
                    localRef = instance;
                    if (localRef == null) {
                        localRef = new DatabaseManager();
                        instance = localRef;
                    }
                }
            }
            databaseManager = localRef;
        }
        return databaseManager;
    }

    /**
     * Tries an insert first; when insert returns false (row ignored on conflict, or an error), the
     * same values are applied as an update with the given where clause. For example, a row whose
     * unique key already exists is ignored by the insert and then updated.
     */
    public final synchronized void insertOrUpdate(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            if (!insert(table, values)) {
                update(table, values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
        }
    }

    // 4 is SQLiteDatabase.CONFLICT_IGNORE
    public final synchronized boolean insert(String table, ContentValues values) {
        long rowId;
        try {
            // insertWithOnConflict returns -1 when the row was ignored or failed, so both cases
            // return false.
            rowId = this.database.insertWithOnConflict(table, null, values, 4);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            return false;
        }
        return rowId != -1;
    }

    /**
     * Returns the number of deleted rows, or -1 on an exception, so 0 deleted can be told apart
     * from a failure.
     */
    public final synchronized int delete(String table, String whereClause, String[] whereArgs) {
        int delete;
        try {
            delete = this.database.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            return -1;
        }
        return delete;
    }

    public final synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int update;
        try {
            // Uses the same ignore-on-conflict mode as insert; returns the affected row count, or
            // -1 on an exception.
            update = this.database.updateWithOnConflict(table, values, whereClause, whereArgs, 4);
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            return -1;
        }
        return update;
    }

    /**
     * Copies each cursor row into its own ContentValues in cursor order. When there are no rows or
     * an exception is caught, the list is empty, so an empty result does not tell "no match" apart
     * from "failed".
     */
    public final synchronized List<ContentValues> query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        List<ContentValues> arrayList;
        Cursor cursor = null;
        arrayList = new ArrayList<>();
        try {
            cursor = this.database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            if (cursor.moveToFirst()) {
                do {
                    ContentValues values = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, values);
                    arrayList.add(values);
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return arrayList;
    }

    public final synchronized int queryCount(String table) {
        int int1;
        try {
            // The table name is joined into the SQL text rather than bound as an argument, so it
            // must be a valid identifier. The count is read from column 0 of the first row, and
            // any exception yields -1.
            Cursor cursor = this.database.rawQuery(new StringBuilder(StringDecoder.decryptString("")).append(table).append(StringDecoder.decryptString("")).toString(), null);
            cursor.moveToFirst();
            int1 = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            return -1;
        }
        return int1;
    }

    public final synchronized int queryCountWithArgs(String table, String sqlOptions, String[] args) {
        int int1;
        try {
            // args bind to placeholders inside sqlOptions; the table name, like in queryCount, is
            // joined into the text.
            Cursor cursor = this.database.rawQuery(new StringBuilder(StringDecoder.decryptString("")).append(table).append(StringDecoder.decryptString("")).append(sqlOptions).append(StringDecoder.decryptString("")).toString(), args);
            cursor.moveToFirst();
            int1 = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
            return -1;
        }
        return int1;
    }

    public final synchronized void execSql(String operation, String sqlOptions) {
        try {
            // The statement is built as decoded prefix + operation + sqlOptions + decoded suffix.
            // Errors are caught and nothing reports whether it ran.
            this.database.execSQL(new StringBuilder(StringDecoder.decryptString("")).append(operation).append(sqlOptions).append(StringDecoder.decryptString("")).toString());
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
        }
    }

    /**
     * For example, two getInstance calls followed by two release calls take the count 2→1, leaving
     * the database open, then 1→0, closing it and clearing instance.
     */
    public final synchronized void release() {
        try {
            synchronized (refLock) {
                refCount--;
                if (refCount == 0) {
                    this.database.close();
                    instance = null;
                }
            }
        } catch (Exception e) {
            new StringBuilder(StringDecoder.decryptString("")).append(e.getMessage());
        }
    }
}
