/*
 * Stores message records through a content provider at CONTENT_URI and reads them back. save
 * checks for an existing row by scanning every row from queryAll; it then either updates that
 * row's timestamp or inserts a new row. Queries return open cursors that the caller must close,
 * while exists and trim close their own on every path. Write failures are swallowed, and
 * null-argument checks run only when assertions are enabled.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class MessageDatabase {
    private static final String TAG = StringDecoder.decryptString("");
    public static final Uri CONTENT_URI = Uri.parse(StringDecoder.decryptString(""));
    private static final String[] PROJECTION = {StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString(""), StringDecoder.decryptString("")};
    /**
     * True when assertions are off, which is the usual case on Android. The AssertionError checks
     * below then never run.
     */
    private static final boolean assertionsDisabled = !MessageDatabase.class.desiredAssertionStatus();

    /**
     * Does a full linear scan rather than a filtered query, so its cost grows with the row count.
     * Any exception, including a null column value, makes it return false, and save would then
     * insert a new row.
     */
    private static boolean exists(ContentResolver contentResolver, MessageRecord messageRecord) {
        Cursor cursor = null;
        boolean found = false;
        try {
            cursor = queryAll(contentResolver);
            if (cursor != null) {
                while (true) {
                    if (!cursor.moveToNext()) {
                        break;
                    }
                    // Compares case-insensitively, so keys differing only in case count as the
                    // same record.
                    if (cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(""))).equalsIgnoreCase(messageRecord.key)) {
                        found = true;
                        break;
                    }
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
            return found;
        } catch (Exception e2) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e3) {
                }
            }
            return false;
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e5) {
                }
            }
            throw th;
        }
    }

    public static void save(ContentResolver contentResolver, MessageRecord messageRecord) {
        // With assertions disabled, a null key is not rejected here. It reaches exists and the
        // where clause instead.
        if (!assertionsDisabled && (contentResolver == null || messageRecord == null || messageRecord.key == null)) {
            throw new AssertionError();
        }
        try {
            ContentValues contentValues = new ContentValues();
            // An existing row gets only its timestamp updated. The extra field of a repeated
            // record is never written.
            if (exists(contentResolver, messageRecord)) {
                // The where clause is built by concatenating the key and the type into SQL text
                // rather than passing selection arguments. It matches on both key and type, while
                // exists matched on key alone.
                String where = StringDecoder.decryptString("") + messageRecord.key + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString("") + messageRecord.type;
                contentValues.put(StringDecoder.decryptString(""), Long.valueOf(messageRecord.timestamp));
                contentResolver.update(CONTENT_URI, contentValues, where, null);
            } else {
                contentValues.put(StringDecoder.decryptString(""), messageRecord.key);
                // A null extra is left out entirely, so the column keeps its provider default
                // instead of being stored as null.
                if (messageRecord.extra != null) {
                    contentValues.put(StringDecoder.decryptString(""), messageRecord.extra);
                }
                contentValues.put(StringDecoder.decryptString(""), Long.valueOf(messageRecord.timestamp));
                contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(messageRecord.type));
                contentResolver.insert(CONTENT_URI, contentValues);
            }
        } catch (Exception e) {
        }
    }

    public static Cursor queryByKey(ContentResolver contentResolver, String key) {
        // An empty or null key returns null rather than a cursor, so callers must null-check.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The key is passed as a selection argument with a fixed suffix appended, and the result
        // is sorted by the provider column given last.
        return contentResolver.query(CONTENT_URI, PROJECTION, StringDecoder.decryptString(""), new String[]{key + StringDecoder.decryptString("")}, StringDecoder.decryptString(""));
    }

    public static void clearAll(ContentResolver contentResolver) {
        if (!assertionsDisabled && contentResolver == null) {
            throw new AssertionError();
        }
        try {
            contentResolver.delete(CONTENT_URI, null, null);
        } catch (Exception e) {
        }
    }

    public static void deleteByKey(ContentResolver contentResolver, String key) {
        if (!assertionsDisabled && contentResolver == null) {
            throw new AssertionError();
        }
        try {
            contentResolver.delete(CONTENT_URI, StringDecoder.decryptString(""), new String[]{key});
        } catch (Exception e) {
        }
    }

    public static Cursor queryAll(ContentResolver contentResolver) {
        if (!assertionsDisabled && contentResolver == null) {
            throw new AssertionError();
        }
        return contentResolver.query(CONTENT_URI, PROJECTION, null, null, StringDecoder.decryptString(""));
    }

    // Deletes the records that lie beyond the first 500 rows of the sorted query
    public static void trim(ContentResolver contentResolver) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CONTENT_URI, new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString("")}, null, null, StringDecoder.decryptString(""));
            // Does nothing at 500 rows or fewer. For example, with 650 rows the cursor moves to
            // index 500, which is the 501st row, and that row's value becomes the cutoff.
            if (cursor != null && cursor.getCount() > 500) {
                cursor.moveToPosition(500);
                long cutoff = cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString("")));
                // The cutoff is concatenated into the where clause. Which rows go depends on the
                // sort order used in the query above.
                contentResolver.delete(CONTENT_URI, StringDecoder.decryptString("") + cutoff, null);
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception e2) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e3) {
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e5) {
                }
            }
            throw th;
        }
    }
}
