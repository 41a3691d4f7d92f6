/*
 * Opens a SQLite database at schema version 5 through one lazily created shared instance, builds
 * the schema with five statements on first creation and brings older databases forward in steps.
 * The public table-name constants let other code refer to the same tables.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDatabaseHelper extends SQLiteOpenHelper {
    private static DownloadDatabaseHelper instance = null;

    /**
     * Synchronized so that concurrent first calls create only one helper; later calls return it
     * and ignore their context.
     */
    public static synchronized DownloadDatabaseHelper getInstance(Context paramContext) {
        if (instance == null)
            instance = new DownloadDatabaseHelper(paramContext);
        return instance;
    }

    private DownloadDatabaseHelper(Context paramContext) {
        super(paramContext, StringDecoder.decode(""), null, 5);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
    }

    private static final String TABLE_PRIVATE_ONE = StringDecoder.decode("");
    public static final String TABLE_ONE = StringDecoder.decode("");
    public static final String TABLE_TWO = StringDecoder.decode("");
    public static final String TABLE_THREE = StringDecoder.decode("");
    public static final String TABLE_FOUR = StringDecoder.decode("");
    public static final String TABLE_FIVE = StringDecoder.decode("");
    public static final String TABLE_SIX = StringDecoder.decode("");
    private static final String TABLE_PRIVATE_TWO = StringDecoder.decode("");

    @Override
    public final void onUpgrade(SQLiteDatabase sqldb, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            onCreate(sqldb);
            // After a full create the version-3 step is skipped, while the version-4 and version-5
            // steps below still run.
            oldVersion = 3;
        }
        if (oldVersion < 3) {
            // Each step runs in its own transaction. If its statement throws, the transaction ends
            // without success, oldVersion is not advanced and the later steps still run.
            sqldb.beginTransaction();
            try {
                sqldb.execSQL(StringDecoder.decode(""));
                sqldb.setTransactionSuccessful();
                oldVersion = 3;
            } catch (Exception ignored) {
            } finally {
                sqldb.endTransaction();
            }
        }
        if (oldVersion < 4) {
            sqldb.beginTransaction();
            try {
                sqldb.execSQL(StringDecoder.decode(""));
                sqldb.setTransactionSuccessful();
                oldVersion = 4;
            } catch (Exception ignored) {
            } finally {
                sqldb.endTransaction();
            }
        }
        if (oldVersion >= 5)
            return;
        sqldb.beginTransaction();
        try {
            sqldb.execSQL(StringDecoder.decode(""));
            sqldb.setTransactionSuccessful();
        } catch (Exception ignored) {
        } finally {
            sqldb.endTransaction();
        }
    }
}
