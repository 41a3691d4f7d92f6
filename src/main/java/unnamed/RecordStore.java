/*
 * Stores RetryEntry records in a SQLite table reached through DatabaseManager, so failed sends
 * outlive the process. Factory.getInstance lazily builds one process-wide instance on the
 * application context and stores it through setInstance, and RetrySender and RetryEntry reach the
 * store through it. Each operation opens the database from DatabaseManager, runs one query or
 * write, and then closes it through release(), so no connection stays open between calls. Errors
 * are caught rather than thrown: callers get 0, an empty or partial map, or null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;

/**
 * The static instance holds a Context, but Factory only ever hands it the application context.
 */
@SuppressLint({"StaticFieldLeak"})
public final class RecordStore {
    // Factory's method is static, so this field only holds an instance of it; callers use
    // RecordStore.Factory.getInstance directly.
    public static final Factory FACTORY = new Factory((byte) 0);
    // Process-wide instance, written through setInstance; it is null until Factory.getInstance
    // first runs.
    private static RecordStore instance;
    private Context context;
    // Private and never assigned, so it stays false and the catch blocks log nothing.
    private boolean debug;
    private final String tag;

    private RecordStore(Context context) {
        this.context = context;
        tag = StringDecoder.decryptString("");
    }

    // The byte argument is ignored; this public constructor only lets Factory reach the private
    // one.
    public RecordStore(Context context, byte b) {
        this(context);
    }

    public static void setInstance(RecordStore recordStore) {
        instance = recordStore;
    }

    public static RecordStore getInstance() {
        return instance;
    }

    // Closes the shared database after an operation; every method below calls it on each of its
    // exit paths.
    private void release() {
        DatabaseManager.getInstance(context).closeDb();
    }

    // Deletes the row whose key matches and returns 0 in every case, whether a row was deleted,
    // none matched, or the call failed.
    public long delete2(String key) {
        Preconditions2.checkParameterNotNull(key, StringDecoder.decryptString(""));
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).getWritableDb();
            // The key is bound as a selection argument instead of being joined into the where
            // clause.
            db.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{key});
            return 0;
        } catch (Exception e) {
            if (debug) {
                Log.e(tag, StringDecoder.decryptString("") + e);
            }
            return 0;
        } finally {
            release();
        }
    }

    // Update-or-insert keyed on retryEntry.key. It returns the number of rows updated, or after an
    // insert the new row id narrowed to int, which SQLite sets to -1 when the insert fails.
    // Example: a first save finds no row, so update() returns 0 and a full row is inserted; a
    // later save with attempts 2 updates that one row and returns 1.
    public int save(RetryEntry retryEntry) {
        Preconditions2.checkParameterNotNull(retryEntry, StringDecoder.decryptString(""));
        int num = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance(context).getWritableDb();
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(retryEntry.attempts));
            // Only the attempts column changes here, so the timestamp and category keep the values
            // written by the first insert.
            num = db.update(StringDecoder.decryptString(""), contentValues, StringDecoder.decryptString(""), new String[]{retryEntry.key});
            if (num == 0) {
                ContentValues insertValues = new ContentValues();
                insertValues.put(StringDecoder.decryptString(""), retryEntry.key);
                insertValues.put(StringDecoder.decryptString(""), Integer.valueOf(retryEntry.attempts));
                insertValues.put(StringDecoder.decryptString(""), Long.valueOf(retryEntry.timestamp));
                insertValues.put(StringDecoder.decryptString(""), retryEntry.category);
                return (int) db.insert(StringDecoder.decryptString(""), null, insertValues);
            }
            return num;
        } catch (Exception e) {
            if (debug) {
                Log.e(tag, StringDecoder.decryptString("") + e);
                return num;
            }
            return num;
        } finally {
            release();
        }
    }

    // Loads every row into a map keyed by the stored key, rebuilding each RetryEntry with its
    // saved attempt count. If an exception stops the loop, the rows read so far are still
    // returned, so the map can be partial. The cursor is closed and the database released on every
    // path, and any Throwable that is not an Exception is rethrown after that cleanup.
    public HashMap<String, RetryEntry> getAll() {
        HashMap<String, RetryEntry> hashMap = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance(context).getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString("")}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                String storedKey = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
                int attempts = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
                long timestamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString("")));
                String category = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
                Preconditions2.checkValueNotNull(storedKey, StringDecoder.decryptString(""));
                String key = storedKey;
                Preconditions2.checkValueNotNull(category, StringDecoder.decryptString(""));
                // The constructor leaves attempts at 0, so the stored count is copied in
                // afterwards.
                RetryEntry retryEntry = new RetryEntry(key, category, timestamp);
                retryEntry.attempts = attempts;
                hashMap.put(key, retryEntry);
            }
            if (cursor != null) {
                cursor.close();
            }
            release();
            return hashMap;
        } catch (Exception e) {
            if (debug) {
                Log.e(tag, StringDecoder.decryptString("") + e);
            }
            if (cursor != null) {
                cursor.close();
            }
            release();
            return hashMap;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            release();
            throw th;
        }
    }

    // Looks up one row by key and rebuilds its RetryEntry. Only the first matching row is read. It
    // returns null when no row matches or the query throws an Exception.
    public final RetryEntry get(String key) {
        Preconditions2.checkParameterNotNull(key, StringDecoder.decryptString(""));
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance(context).getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{key}, null, null, null);
            if (cursor.moveToNext()) {
                String storedKey = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
                int attempts = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
                long timestamp = cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString("")));
                String category = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
                Preconditions2.checkValueNotNull(storedKey, StringDecoder.decryptString(""));
                String entryKey = storedKey;
                Preconditions2.checkValueNotNull(category, StringDecoder.decryptString(""));
                RetryEntry retryEntry = new RetryEntry(entryKey, category, timestamp);
                retryEntry.attempts = attempts;
                if (cursor != null) {
                    cursor.close();
                }
                release();
                return retryEntry;
            }
            if (cursor != null) {
                cursor.close();
            }
            release();
            return null;
        } catch (Exception e) {
            if (debug) {
                Log.e(tag, StringDecoder.decryptString("") + e);
            }
            if (cursor != null) {
                cursor.close();
            }
            release();
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            release();
            throw th;
        }
    }

    // getInstance uses double-checked locking. The unsynchronized read skips the lock once an
    // instance exists, and the second check inside the lock stops two threads from both building
    // one. The lock is taken on SessionHub.class, not on RecordStore.
    public static final class Factory {
        private Factory() {
        }

        public Factory(byte b) {
            this();
        }

        public static RecordStore getInstance(Context context) {
            Preconditions2.checkParameterNotNull(context, StringDecoder.decryptString(""));
            RecordStore current = RecordStore.getInstance();
            if (current == null) {
                synchronized (SessionHub.class) {
                    if (RecordStore.getInstance() == null) {
                        // Only the application context is kept, so the long-lived singleton does
                        // not hold on to the caller's Activity or other short-lived context.
                        Context applicationContext = context.getApplicationContext();
                        Preconditions2.checkValueNotNull(applicationContext, StringDecoder.decryptString(""));
                        RecordStore.setInstance(new RecordStore(applicationContext, (byte) 0));
                    }
                }
            }
            RecordStore result = RecordStore.getInstance();
            if (result == null) {
                Preconditions2.throwNpe();
            }
            return result;
        }
    }
}
