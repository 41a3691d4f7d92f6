/*
 * Reads and writes BundleConfig rows through a ContentResolver at CONTENT_URI. queryAll maps every
 * returned row into a BundleConfig in the provider's sort order. save matches an existing row by
 * name when the name is non-empty and by pageIndex otherwise, then updates it or inserts a new
 * one; after an unnamed insert it reads a pageIndex back into the passed config. delete removes
 * unnamed rows by pageIndex and passes named ones to save, and queryCurrentId reads one column of
 * a single matching row. Each method catches and discards exceptions and closes its cursor in a
 * finally block.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The Class SiteDao.
 */
public final class SiteDao {
    private static final String tag = StringDecoder.decryptString("");

    /** The Constant CONTENT_URI. */
    public static final Uri CONTENT_URI = Uri
            .parse(StringDecoder.decryptString(""));

    /** The Constant PROJECTION. */
    private static final String[] PROJECTION = { StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString(""),
            StringDecoder.decryptString(""), StringDecoder.decryptString("") };

    /**
	 * Query all.
	 * 
	 * @param resolver
	 *            the resolver
	 * @return the array list
	 */
    public static final ArrayList<BundleConfig> queryAll(ContentResolver resolver) {
        // The list stays null when the cursor is null, holds no rows or the query throws, so
        // callers get null rather than an empty list in those cases.
        Cursor cursor = null;
        ArrayList<BundleConfig> list = null;
        try {
            // The projection limits the columns returned, and the last argument is a decoded sort
            // order that fixes the order of the returned list.
            cursor = resolver.query(CONTENT_URI, PROJECTION, null, null,
                    StringDecoder.decryptString(""));
            if (cursor != null && cursor.getCount() > 0) {
                // The row count is used as the initial capacity, so the list does not grow while
                // rows are added.
                list = new ArrayList<BundleConfig>(cursor.getCount());
                // Starts at -1 so that selectedIndex is read only when its column is present in
                // the cursor.
                int r = -1;
                if (cursor != null) {
                    // Column indexes are looked up once before the loop, so each row is read by
                    // index only.
                    int pageIndexIndex = cursor.getColumnIndex(StringDecoder.decryptString(""));

                    int titleIndex = cursor
                            .getColumnIndex(StringDecoder.decryptString(""));
                    int nameIndex = cursor.getColumnIndex(StringDecoder.decryptString(""));

                    int urlIndex = cursor.getColumnIndex(StringDecoder.decryptString(""));

                    int labelIndex = cursor.getColumnIndex(StringDecoder.decryptString(""));

                    int lastIndex = cursor.getColumnIndex(StringDecoder.decryptString(""));

                    int enabledIndex = cursor.getColumnIndex(StringDecoder
                            .decryptString(""));

                    int retryCountIndex = cursor.getColumnIndex(StringDecoder
                            .decryptString(""));

                    int attemptCountIndex = cursor.getColumnIndex(StringDecoder
                            .decryptString(""));

                    int visibleIndex = cursor.getColumnIndex(StringDecoder.decryptString(""));

                    int tagIndex = cursor.getColumnIndex(StringDecoder.decryptString(""));

                    int closedIndex = cursor.getColumnIndex(StringDecoder.decryptString(""));


                    // getColumnIndex returns -1 for a missing column; this column alone is treated
                    // as optional, while the others are read without a check.
                    r = cursor.getColumnIndex(StringDecoder.decryptString(""));
                    while (cursor.moveToNext()) {
                        BundleConfig config = new BundleConfig();
                        config.pageIndex = cursor.getInt(pageIndexIndex);
                        config.name = cursor.getString(nameIndex);
                        config.title = cursor.getString(titleIndex);
                        config.url = cursor.getString(urlIndex);
                        config.label = cursor.getString(labelIndex);
                        config.lastIndex = cursor.getInt(lastIndex);
                        // Booleans are stored as integers and only 1 counts as true, so 0, 2 or
                        // any other value gives false; toContentValues writes 1 or 0 to match.
                        config.enabled = (cursor.getInt(enabledIndex) == 1);
                        config.retryCount = cursor.getInt(retryCountIndex);
                        config.attemptCount = cursor.getInt(attemptCountIndex);
                        config.visible = (cursor.getInt(visibleIndex) == 1);
                        config.tag = cursor.getString(tagIndex);
                        config.closed = (cursor.getInt(closedIndex) == 1);

                        // scale is not stored in the provider, so every loaded config gets 1.
                        config.scale = 1;

                        if(r >= 0){
                            config.selectedIndex = cursor.getInt(r);
                        }
                        list.add(config);
                    }

                }
            }
        }catch (Exception e){
        }finally {
            // Runs on success and on failure, so the cursor is released even when a read throws
            // partway through.
            CursorUtils.closeQuietly(cursor);
        }

        // If an exception is thrown after the list was created, the rows read so far are returned.
        return list;


    }

    /**
	 * To content values.
	 * 
	 * @param config
	 *            the config
	 * @return the content values
	 */
    private static final ContentValues toContentValues(BundleConfig config) {
        // pageIndex is not among the written values, so update and insert never set it from the
        // config.
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decryptString(""), config.name);
        values.put(StringDecoder.decryptString(""), config.title);
        values.put(StringDecoder.decryptString(""), config.url);
        values.put(StringDecoder.decryptString(""), config.label);
        values.put(StringDecoder.decryptString(""), config.lastIndex);
        values.put(StringDecoder.decryptString(""), (config.enabled ? 1 : 0));
        values.put(StringDecoder.decryptString(""), config.retryCount);
        values.put(StringDecoder.decryptString(""), config.attemptCount);
        values.put(StringDecoder.decryptString(""), (config.visible ? 1 : 0));
        values.put(StringDecoder.decryptString(""), config.tag);
        values.put(StringDecoder.decryptString(""), (config.closed ? 1 : 0));
        values.put(StringDecoder.decryptString(""), config.selectedIndex);
        return values;
    }

    /**
	 * Save.
	 * 
	 * @param resolver
	 *            the resolver
	 * @param cv
	 *            the cv
	 */
    public static final void save(ContentResolver resolver,
                                  BundleConfig cv) {
        Cursor cursor = null;
        try {
            // Named configs are matched by name, unnamed ones by pageIndex.
            if(!TextUtils.isEmpty(cv.name)){
                // A one-column query is enough to test whether a matching row exists; the
                // selection is built by putting the name between two decoded fragments.
                cursor = resolver.query(CONTENT_URI, new String[]{
                                StringDecoder.decryptString("")},
                        StringDecoder.decryptString("") + cv.name + StringDecoder.decryptString(""),
                        null, null);
                // An existing row is updated in place; otherwise a new row is inserted.
                if(cursor != null && cursor.getCount() > 0){
                    ContentValues cvs = toContentValues(cv);
                    resolver.update(CONTENT_URI, cvs,
                            StringDecoder.decryptString("") + cv.name + StringDecoder.decryptString(""), null);
                }else {
                    ContentValues cvs = toContentValues(cv);
                    resolver.insert(CONTENT_URI, cvs);
                }
            }else{
                // The selection for unnamed configs joins pageIndex with further decoded
                // fragments.
                cursor = resolver.query(CONTENT_URI, new String[]{
                                StringDecoder.decryptString("")},
                        StringDecoder.decryptString("") + cv.pageIndex + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString(""),
                        null, null);
                if(cursor != null && cursor.getCount() > 0){
                    ContentValues cvs = toContentValues(cv);
                    resolver.update(CONTENT_URI, cvs,
                            StringDecoder.decryptString("") + cv.pageIndex + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString(""), null);
                }else {
                    ContentValues cvs = toContentValues(cv);
                    resolver.insert(CONTENT_URI, cvs);
                    // The first cursor is closed before the variable is reused, because the
                    // finally block closes only the cursor held last.
                    CursorUtils.closeQuietly(cursor);
                    // Read back the page index assigned to the inserted row
                    cursor = resolver.query(CONTENT_URI, new String[]{
                                    StringDecoder.decryptString("")}, StringDecoder.decryptString(""), null,
                            StringDecoder.decryptString(""));
                    // Only the first row in the decoded sort order is used, and its value is
                    // written into cv, so the caller's object carries the page index after save
                    // returns.
                    if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                        cv.pageIndex = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
                    }
                }
            }


        } catch (Exception e) {
        } finally {
            // Closes whichever cursor was opened last, including on the update and insert paths.
            CursorUtils.closeQuietly(cursor);
        }
    }

    /**
	 * Query current id.
	 * 
	 * @param resolver
	 *            the resolver
	 * @return the int
	 */
    public static int queryCurrentId(ContentResolver resolver) {
        // Stays -1 when no row matches, the query fails, or more than one row matches.
        int id = -1;
         Cursor cursor = null;
        try {
            // A null projection returns all columns of the matching rows.
            cursor = resolver.query(CONTENT_URI, null,
                    StringDecoder.decryptString(""), null, null);
            // Exactly one row is required; two matching rows give -1.
            if(cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()){
                id = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
            }

        } catch (Exception e) {

        } finally {
            CursorUtils.closeQuietly(cursor);
        }
        return id;
    }

    /**
	 * Deletes the entry; entries with a name are saved instead.
	 * 
	 * @param resolver
	 *            the resolver
	 * @param config
	 *            the config
	 */
    public static final void delete(ContentResolver resolver,
                                    BundleConfig config) {
        try {
            // The early return means resolver.delete is reached only for configs with an empty
            // name.
            if(!TextUtils.isEmpty(config.name)){
                save(resolver, config);
                return;
            }
            // A pageIndex of 0 sends no delete at all.
            if (config.pageIndex != 0) {
                resolver.delete(CONTENT_URI, StringDecoder.decryptString("") + config.pageIndex + StringDecoder.decryptString("") + StringDecoder.decryptString("") + StringDecoder.decryptString(""), null);
            }

        } catch (Exception e) {

        }
    }
}
