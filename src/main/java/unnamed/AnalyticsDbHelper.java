package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The analytics' database file: the table of events and the table of the batches sent from it. */
public final class AnalyticsDbHelper extends SQLiteOpenHelper {
    private static final String NAME = "analytics.db";

    public AnalyticsDbHelper(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PrimaryTableSchema.createSql);
        db.execSQL(SecondaryTableSchema.createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
