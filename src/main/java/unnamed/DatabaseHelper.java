/*
 * SQLite helper for a version 1 database whose name and two creation statements come from
 * StringDecoder. onCreate runs the statements in order and ignores any failure, so a partly
 * created schema goes unreported. An upgrade just runs onCreate again.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    private static String schema = "";

    public DatabaseHelper(Context context) {
        super(context, StringDecoder.decryptString(""), null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        java.lang.String secondStatement = StringDecoder.decryptString("");
        java.lang.String firstStatement = StringDecoder.decryptString("");
        try {
            db.execSQL(firstStatement);
            db.execSQL(secondStatement);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
