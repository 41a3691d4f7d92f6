/*
 * Holds one DatabaseHelper per process, created lazily from the application context with
 * double-checked locking. Readers and writers share a single SQLiteDatabase under a reference
 * count: the first get opens it, each get must be matched by one closeDb, and the close that
 * brings the count to zero closes the database.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private static DatabaseManager instance;
    private SQLiteDatabase database;
    private DatabaseHelper helper;
    private Context context;
    private java.util.concurrent.atomic.AtomicInteger openCount;

    public static DatabaseManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(ctx.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DatabaseManager(Context ctx) {
        this.context = ctx;
        helper = new DatabaseHelper(ctx);
        openCount = new java.util.concurrent.atomic.AtomicInteger();
    }

    public final SQLiteDatabase getWritableDb() {
        synchronized (DatabaseManager.class) {
            // Only the first opener actually opens the database; later calls of either kind return
            // the handle that first call opened, readable or writable.
            if (openCount.incrementAndGet() == 1) {
                database = helper.getWritableDatabase();
            }
            return database;
        }
    }

    public final SQLiteDatabase getReadableDb() {
        synchronized (DatabaseManager.class) {
            if (openCount.incrementAndGet() == 1) {
                database = helper.getReadableDatabase();
            }
            return database;
        }
    }

    public final void closeDb() {
        synchronized (DatabaseManager.class) {
            // At zero the shared handle is closed, and the next get counts 1 again and reopens it.
            // Close errors are ignored.
            if (openCount.decrementAndGet() == 0) {
                try {
                    database.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
