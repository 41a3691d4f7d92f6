/*
 * Reads and writes rows in the table behind contentUri through a ContentResolver, matching rows by
 * URL or by row id. The write methods that may create a row first query by URL, then either update
 * the matching rows or insert a fully populated new one, always closing the cursor in finally and
 * dropping any exception without a signal to the caller. The read methods return live cursors over
 * fixed projections, some limited to time windows that start at local midnight, and the caller
 * owns and must close each cursor. getRecords copies one cursor into ResultItem objects, while
 * pruneOld, clearAll and deleteAll remove rows in bulk.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public final class CacheStore {

    private static final String logTag = StringDecoder.decryptString("");

    /**
     * Every query, insert, update and delete in this class targets this URI.
     */
    public static final Uri contentUri = Uri.parse(StringDecoder.decryptString(""));
    public static final Uri secondaryUri = Uri.parse(StringDecoder.decryptString(""));

    /**
     * Nine-column projection used by getRecords and queryRecords; getRecords finds its columns by
     * name with getColumnIndex, so the order here does not drive its reads.
     */
    private static final String[] recordColumns = {
        StringDecoder.decryptString(""),     // 0
        StringDecoder.decryptString(""),      // 1
        StringDecoder.decryptString(""),     // 2
        StringDecoder.decryptString(""),    // 3
        StringDecoder.decryptString(""),  // 4
        StringDecoder.decryptString(""),     // 5
        StringDecoder.decryptString(""), // 6
        StringDecoder.decryptString(""),      // 7
        StringDecoder.decryptString("")          // 8
    };

    /**
     * Nine-column projection shared by queryAll, queryToday, queryYesterday, queryFromYesterday
     * and queryAllOrdered.
     */
    private static final String[] allColumns = {
        StringDecoder.decryptString(""),     // 0
        StringDecoder.decryptString(""),      // 1
        StringDecoder.decryptString(""),     // 2
        StringDecoder.decryptString(""),    // 3
        StringDecoder.decryptString(""),  // 4
        StringDecoder.decryptString(""),     // 5
        StringDecoder.decryptString(""), // 6
        StringDecoder.decryptString(""),      // 7
        StringDecoder.decryptString("")          // 8
    };

    /**
     * Seven-column projection returned by search.
     */
    private static final String[] searchColumns = {
        StringDecoder.decryptString(""),     // 0
        StringDecoder.decryptString(""),      // 1
        StringDecoder.decryptString(""),     // 2
        StringDecoder.decryptString(""),    // 3
        StringDecoder.decryptString(""),  // 4
        StringDecoder.decryptString(""),     // 5
        StringDecoder.decryptString("")           // 6
    };

    /**
     * Looks the URL up first, then either bumps the existing row or inserts a new one; a null or
     * failed query falls through to the insert path.
     */
    public static void recordVisit(ContentResolver resolver, String url, String title) {
        Cursor c = null;
        try {
            c = resolver.query(contentUri,
                new String[]{StringDecoder.decryptString(""), StringDecoder.decryptString("")},
                StringDecoder.decryptString(""),
                new String[]{url}, null);
            ContentValues cv = new ContentValues();
            // A cursor with rows but a failed moveToFirst writes nothing, since neither branch
            // then runs.
            if (c != null && c.getCount() > 0) {
                int idColIdx = c.getColumnIndex(StringDecoder.decryptString(""));
                int blockColIdx = c.getColumnIndex(StringDecoder.decryptString(""));
                if (c.moveToFirst()) {
                    // The stored integer is read and written back plus one, so a stored 4 becomes
                    // 5.
                    int currentCount = c.getInt(blockColIdx);
                    cv.put(StringDecoder.decryptString(""), currentCount + 1);
                    cv.put(StringDecoder.decryptString(""), System.currentTimeMillis());
                    // An empty or null title leaves the stored title as it was, so a later visit
                    // without a title does not blank it.
                    if (!TextUtils.isEmpty(title)) {
                        cv.put(StringDecoder.decryptString(""), title);
                    }
                    // The update is matched by the id read from the cursor rather than by URL, so
                    // if several rows share the URL only the first returned row changes.
                    resolver.update(contentUri, cv, StringDecoder.decryptString(""),
                        new String[]{String.valueOf(c.getInt(idColIdx))});
                }
            } else {
                cv.put(StringDecoder.decryptString(""), 0);
                cv.put(StringDecoder.decryptString(""), url);
                cv.put(StringDecoder.decryptString(""), 1);
                // One timestamp is reused for both columns so the two start exactly equal.
                long now = System.currentTimeMillis();
                cv.put(StringDecoder.decryptString(""), now);
                cv.put(StringDecoder.decryptString(""), now);
                // Unlike the update path, the title is stored even when it is null or empty.
                cv.put(StringDecoder.decryptString(""), title);
                resolver.insert(contentUri, cv);
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.closeQuietly(c);
        }
    }

    /**
     * Changes every row whose URL matches; no row is created when none matches, and failures are
     * swallowed.
     */
    public static void updateTitle(ContentResolver resolver, String url, String title) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), title);
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                new String[]{url});
        } catch (Exception e) {
        }
    }

    /**
     * Same shape as updateTitle: updates all matching rows, never inserts, and ignores failures.
     */
    public static void updateText(ContentResolver resolver, String url, String text) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), text);
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                new String[]{url});
        } catch (Exception e) {
        }
    }

    /**
     * Returns the resolver's cursor as is, which may be null; unlike the write methods nothing is
     * caught here, and the caller must close the cursor.
     */
    public static Cursor queryAll(ContentResolver resolver) {
        return resolver.query(contentUri, allColumns,
            StringDecoder.decryptString(""), null, StringDecoder.decryptString(""));
    }

    /**
     * Cursor over rows at or after local midnight today, built by zeroing the time fields of the
     * current Calendar.
     */
    public static Cursor queryToday(ContentResolver resolver) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // For a current time of 14:30:12.345 this yields 00:00:00.000 of the same date in the
        // default time zone.
        long startOfDay = cal.getTimeInMillis();

        // The millisecond value is concatenated into the selection text as a plain number, so no
        // selection arguments are passed.
        return resolver.query(contentUri, allColumns,
            StringDecoder.decryptString("") + startOfDay + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString(""),
            null, StringDecoder.decryptString(""));
    }

    public static Cursor queryYesterday(ContentResolver resolver) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long startOfToday = cal.getTimeInMillis();

        // Calendar.add carries into month and year, so on the first of January this moves to the
        // thirty-first of December of the year before.
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startOfYesterday = cal.getTimeInMillis();

        // Both midnights go into the selection, bounding the window between the start of yesterday
        // and the start of today.
        return resolver.query(contentUri, allColumns,
            StringDecoder.decryptString("") + startOfYesterday + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString("") + startOfToday + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString(""),
            null, StringDecoder.decryptString(""));
    }

    /**
     * Like queryYesterday but with only the lower bound, so today's rows are included too.
     */
    public static Cursor queryFromYesterday(ContentResolver resolver) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, -1);
        long startOfYesterday = cal.getTimeInMillis();

        return resolver.query(contentUri, allColumns,
            StringDecoder.decryptString("") + startOfYesterday + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString(""),
            null, StringDecoder.decryptString(""));
    }

    /**
     * Returns null rather than a cursor for a null or empty query, so callers must check before
     * reading.
     */
    public static Cursor search(ContentResolver resolver, String query) {
        if (TextUtils.isEmpty(query)) return null;

        // The same suffixed query feeds both branches as the bound argument.
        String searchQuery = query + StringDecoder.decryptString("");
        String selection;
        String[] selectionArgs;
        String sortOrder = StringDecoder.decryptString("");

        String wildcard = StringDecoder.decryptString("");

        // The query's prefix picks between a single-argument selection and a nine-argument one.
        if (query.startsWith(StringDecoder.decryptString("")) || query.startsWith(StringDecoder.decryptString(""))) {
            selection = StringDecoder.decryptString("") + wildcard;

            selectionArgs = new String[]{searchQuery};
        } else {
            selection = StringDecoder.decryptString("");

            // The order of these nine values must line up with the placeholders in the selection;
            // the last one is a fixed string that does not depend on the query.
            selectionArgs = new String[]{
                StringDecoder.decryptString("") + searchQuery,
                StringDecoder.decryptString("") + searchQuery,
                StringDecoder.decryptString("") + searchQuery,
                StringDecoder.decryptString("") + searchQuery,
                StringDecoder.decryptString("") + searchQuery,
                StringDecoder.decryptString("") + searchQuery,
                searchQuery,
                searchQuery,
                StringDecoder.decryptString(""),
            };
        }
        
        return resolver.query(contentUri, searchColumns,
            selection, selectionArgs, sortOrder);
    }

    /**
     * Upserts by URL: an existing row gets two columns set to 1 and 0, otherwise a new row is
     * inserted.
     */
    public static void setFlagged(ContentResolver resolver, String url) {
        Cursor c = null;
        try {
            c = resolver.query(contentUri,
                new String[]{StringDecoder.decryptString("")},
                StringDecoder.decryptString(""),
                new String[]{url}, null);
            ContentValues cv = new ContentValues();
            // The update path touches every row matching the URL, not only the first one found.
            if (c != null && c.getCount() > 0) {
                cv.put(StringDecoder.decryptString(""), 1);
                cv.put(StringDecoder.decryptString(""), 0);
                resolver.update(contentUri, cv,
                    StringDecoder.decryptString(""),
                    new String[]{url});
            } else {
                // The inserted row stores the URL in two columns and one timestamp in two columns.
                cv.put(StringDecoder.decryptString(""), 1);
                cv.put(StringDecoder.decryptString(""), url);
                cv.put(StringDecoder.decryptString(""), 0);
                cv.put(StringDecoder.decryptString(""), 0);
                long now = System.currentTimeMillis();
                cv.put(StringDecoder.decryptString(""), now);
                cv.put(StringDecoder.decryptString(""), now);
                cv.put(StringDecoder.decryptString(""), url);
                resolver.insert(contentUri, cv);
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.closeQuietly(c);
        }
    }

    /**
     * Sets one column to 0 on rows matching the URL; nothing is inserted when no row matches.
     */
    public static void clearFlag(ContentResolver resolver, String url) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), 0);
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                new String[]{url});
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as clearFlag, with its own column and selection.
     */
    public static void unmarkFlag(ContentResolver resolver, String url) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), 0);
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                new String[]{url});
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as clearFlag, with its own column and selection.
     */
    public static void resetFlag(ContentResolver resolver, String url) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), 0);
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                new String[]{url});
        } catch (Exception e) {
        }
    }

    /**
     * Passes null selection arguments, so the selection text must contain no placeholders.
     */
    public static void resetAllFlags(ContentResolver resolver) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), 0);
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                null);
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as clearFlag, with its own column and selection.
     */
    public static void deleteFlag(ContentResolver resolver, String url) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), 0);
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                new String[]{url});
        } catch (Exception e) {
        }
    }

    /**
     * Runs the bulk update first, then deleteAll; deleteAll still runs when the update throws
     * because each step has its own catch.
     */
    public static void clearAll(ContentResolver resolver) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), 0);
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                null);
        } catch (Exception e) {
        }
        deleteAll(resolver);
    }

    /**
     * Bulk delete filtered only by a fixed selection; failures are ignored.
     */
    public static void deleteAll(ContentResolver resolver) {
        try {
            resolver.delete(contentUri, StringDecoder.decryptString(""), null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns false for an empty URL, a null cursor, no matching rows, or any exception.
     */
    public static boolean exists(ContentResolver resolver, String url) {
        if (TextUtils.isEmpty(url)) return false;
        Cursor c = null;
        try {
            // quotes are doubled so the value cannot end the SQL string literal
            c = resolver.query(contentUri,
                new String[]{StringDecoder.decryptString("")},
                StringDecoder.decryptString("") + url.replace("'", "''") + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString(""),
                null, null);
            return c != null && c.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            CursorUtils.closeQuietly(c);
        }
    }

    /**
     * Upserts by URL like setFlagged, also storing the title and, when given, a PNG of the
     * thumbnail.
     */
    public static void saveRecord(ContentResolver resolver, String url, String title, Bitmap thumbnail) {
        Cursor c = null;
        try {
            c = resolver.query(contentUri,
                new String[]{StringDecoder.decryptString("")},
                StringDecoder.decryptString(""),
                new String[]{url}, null);
            ContentValues cv = new ContentValues();
            // The update path also rewrites the URL and title; a null thumbnail leaves the stored
            // image unchanged.
            if (c != null && c.getCount() > 0) {
                cv.put(StringDecoder.decryptString(""), 1);
                cv.put(StringDecoder.decryptString(""), 0);
                cv.put(StringDecoder.decryptString(""), url);
                cv.put(StringDecoder.decryptString(""), title);
                if (thumbnail != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality value of 100 for this
                    // format.
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    cv.put(StringDecoder.decryptString(""), stream.toByteArray());
                }
                resolver.update(contentUri, cv,
                    StringDecoder.decryptString(""),
                    new String[]{url});
            } else {
                // The insert path sets both timestamps to the same instant and stores the title
                // even when it is null.
                cv.put(StringDecoder.decryptString(""), 1);
                cv.put(StringDecoder.decryptString(""), url);
                cv.put(StringDecoder.decryptString(""), 0);
                cv.put(StringDecoder.decryptString(""), 0);
                long now = System.currentTimeMillis();
                cv.put(StringDecoder.decryptString(""), now);
                cv.put(StringDecoder.decryptString(""), now);
                cv.put(StringDecoder.decryptString(""), title);
                if (thumbnail != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    cv.put(StringDecoder.decryptString(""), stream.toByteArray());
                }
                resolver.insert(contentUri, cv);
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.closeQuietly(c);
        }
    }

    /**
     * A null bitmap throws inside the try and is caught, so nothing is written.
     */
    public static void updateThumbnail(ContentResolver resolver, String url, Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            ContentValues cv = new ContentValues();
            cv.put(StringDecoder.decryptString(""), stream.toByteArray());
            resolver.update(contentUri, cv,
                StringDecoder.decryptString(""),
                new String[]{url});
        } catch (Exception e) {
        }
    }

    /**
     * Returns null rather than an empty list when the cursor is null, has no rows, or any step
     * throws, so callers must check for null.
     */
    public static ArrayList<ResultItem> getRecords(ContentResolver resolver) {
        ArrayList<ResultItem> records = null;
        Cursor c = null;
        try {
            String selection = StringDecoder.decryptString("");
            c = resolver.query(contentUri, recordColumns,
                selection, null, StringDecoder.decryptString(""));
            if (c != null && c.getCount() > 0) {
                int idColIdx = c.getColumnIndex(StringDecoder.decryptString(""));
                int titleColIdx = c.getColumnIndex(StringDecoder.decryptString(""));
                int urlColIdx = c.getColumnIndex(StringDecoder.decryptString(""));
                int thumbnailColIdx = c.getColumnIndex(StringDecoder.decryptString(""));
                // Capacity is preset to the row count so the list does not grow during the loop.
                records = new ArrayList<>(c.getCount());
                // A fresh cursor sits before the first row, so moveToNext visits each row exactly
                // once.
                while (c.moveToNext()) {
                    ResultItem item = new ResultItem();
                    item.id = c.getInt(idColIdx);
                    item.url = c.getString(urlColIdx);
                    item.title = c.getString(titleColIdx);
                    // The blob is null for rows stored without a thumbnail.
                    item.thumbnail = c.getBlob(thumbnailColIdx);
                    records.add(item);
                }
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.closeQuietly(c);
        }
        return records;
    }

    /**
     * Cursor form of getRecords with the same projection; the caller must close it.
     */
    public static Cursor queryRecords(ContentResolver resolver) {
        return resolver.query(contentUri, recordColumns,
            StringDecoder.decryptString(""), null, StringDecoder.decryptString(""));
    }

    /**
     * Returns the allColumns projection as a cursor without catching exceptions; the caller must
     * close it.
     */
    public static Cursor queryAllOrdered(ContentResolver resolver) {
        return resolver.query(contentUri, allColumns,
            StringDecoder.decryptString(""), null, StringDecoder.decryptString(""));
    }

    /**
     * Counts the rows matching a fixed selection and, only when there are more than 300, deletes
     * rows older than four days.
     */
    public static void pruneOld(ContentResolver resolver) {
        Cursor c = null;
        try {
            c = resolver.query(contentUri,
                new String[]{StringDecoder.decryptString("")},
                StringDecoder.decryptString(""), null, null);
            // At 300 rows or fewer nothing is deleted, however old the rows are.
            if (c != null && c.getCount() > 300) {
                // 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms; a current time of 1,000,000,000,000
                // gives a cutoff of 999,654,400,000.
                long cutoffMs = System.currentTimeMillis() - (4 * 24 * 60 * 60 * 1000L);
                // The cutoff is appended to the selection as a plain number.
                resolver.delete(contentUri, StringDecoder.decryptString("") + cutoffMs, null);
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.closeQuietly(c);
        }
    }

    /**
     * Upserts keyed by newUrl, storing oldUrl in a separate column on both paths and a PNG of the
     * thumbnail when one is given.
     */
    public static void replaceRecord(ContentResolver resolver, String oldUrl, String newUrl, Bitmap thumbnail) {
        Cursor c = null;
        try {
            c = resolver.query(contentUri,
                new String[]{StringDecoder.decryptString("")},
                StringDecoder.decryptString(""),
                new String[]{newUrl}, null);
            ContentValues cv = new ContentValues();
            // The update path matches every row with newUrl and leaves the timestamps as they
            // were.
            if (c != null && c.getCount() > 0) {
                cv.put(StringDecoder.decryptString(""), 1);
                cv.put(StringDecoder.decryptString(""), newUrl);
                cv.put(StringDecoder.decryptString(""), oldUrl);
                cv.put(StringDecoder.decryptString(""), 0);
                if (thumbnail != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    cv.put(StringDecoder.decryptString(""), stream.toByteArray());
                }
                resolver.update(contentUri, cv,
                    StringDecoder.decryptString(""),
                    new String[]{newUrl});
            } else {
                cv.put(StringDecoder.decryptString(""), 1);
                cv.put(StringDecoder.decryptString(""), newUrl);
                cv.put(StringDecoder.decryptString(""), 0);
                long now = System.currentTimeMillis();
                cv.put(StringDecoder.decryptString(""), now);
                cv.put(StringDecoder.decryptString(""), now);
                cv.put(StringDecoder.decryptString(""), oldUrl);
                if (thumbnail != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    cv.put(StringDecoder.decryptString(""), stream.toByteArray());
                }
                resolver.insert(contentUri, cv);
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.closeQuietly(c);
        }
    }

    /**
     * Overwrites the URL and title only when a row with this id exists; it never inserts.
     */
    public static void updateById(ContentResolver resolver, int id, String newUrl, String newTitle) {
        Cursor c = null;
        try {
            c = resolver.query(contentUri,
                new String[]{StringDecoder.decryptString("")},
                StringDecoder.decryptString(""),
                new String[]{String.valueOf(id)}, null);
            ContentValues cv = new ContentValues();
            if (c != null && c.getCount() > 0) {
                cv.put(StringDecoder.decryptString(""), newUrl);
                cv.put(StringDecoder.decryptString(""), newTitle);
                resolver.update(contentUri, cv,
                    StringDecoder.decryptString(""),
                    new String[]{String.valueOf(id)});
            }
        } catch (Exception e) {
        } finally {
            CursorUtils.closeQuietly(c);
        }
    }

    /**
     * Declares no methods.
     */
    public interface CacheListener {
    }

    private static CacheListener listener = null;

    /**
     * Sets the shared static field to null for every caller of this class.
     */
    public static void clearListener() {
        listener = null;
    }
}
