/*
 * Keeps the browser's history and favorites in a SQLite database and runs most of the work on one
 * background thread. Callers either send messages with the MSG codes, which Worker dispatches, or
 * call methods that post Runnables; both kinds run in order on the same thread, so writes never
 * overlap. Results come back through callbacks: a page's saved state on the main thread, and the
 * favorites on the worker thread. getHistory and the two counts read the database directly on the
 * caller's thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.database.DatabaseUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** The browser's store worker: history, favorites with thumbnails, page icons and log records, on its own thread. */
public final class ServiceHandler {
    /**
     * These are the message codes Worker handles; any other what value is ignored.
     */
    static final int MSG_VISIT = 1;
    static final int MSG_ICON = 3;
    static final int MSG_TOUCH_ICON = 6;
    static final int MSG_RECORD = 8;
    static final int MSG_CLEAR_CACHE = 22;
    static final int MSG_CLEAR_FAVORITES = 23;
    static final int MSG_CLEAR_HISTORY = 24;
    static final int MSG_CLEAR_HISTORY_VISITS = 25;
    static final int MSG_CLEAR_SETTINGS = 26;
    static final int MSG_SAVE_PAGE = 31;
    static final int MSG_EDIT_PAGE = 32;
    static final int MSG_CLEAR_THUMBNAILS = 39;
    static final int MSG_CLEAR_LOGS = 42;

    /**
     * Built on the first getInstance call and dropped by release.
     */
    private static ServiceHandler instance;
    /**
     * Null when no context was available, or after release; messages must go through it to reach
     * Worker.
     */
    public Handler handler;
    private Store store;

    /** The controller's side: told of the visits it registers. */
    public interface BackgroundListener {
        void openUrlEditor();

        void onRequestFocus();

        void showTabs();

        void onNavigationReset();

        void onShowHistory();

        void onUrlSubmitted(String url);

        void onNavigationStateChanged(String url);

        void updateTabsUrl(String url, boolean saved);

        void restoreEmptyPage();

        void onPageRemoved();

        void setCustomContent(View view);

        void onDialogRequested();

        void onSearchRequested();

        void onTextSelected(String text);
    }

    /** Receives the saved pages. */
    public interface ItemsCallback {
        void onItemsLoaded(ArrayList<ResultItem> items);
    }

    /** An icon received for a page. */
    public static final class IconRequest {
        public String url;
        public String originalUrl;
        public Bitmap bitmap;
    }

    /** A page to save among the favorites. */
    public static final class PageEntry {
        public String url;
        public String title;
        public Bitmap thumbnail;
    }

    public static synchronized ServiceHandler getInstance() {
        if (instance == null) {
            // If ContextInitializer gives no context, the instance has no store and no thread:
            // posted work is dropped, and getHistory and the counts return empty or 0.
            instance = new ServiceHandler(ContextInitializer.getContext());
        }
        return instance;
    }

    private ServiceHandler(Context context) {
        if (context == null) {
            return;
        }
        store = new Store(context);
        // One thread owns all the writes; each message or Runnable finishes before the next one
        // starts.
        HandlerThread thread = new HandlerThread("ServiceHandler");
        thread.start();
        handler = new Worker(thread.getLooper());
    }

    final class Worker extends Handler {
        Worker(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VISIT: {
                    // Expects a String array holding the url and then the title.
                    String[] page = (String[]) msg.obj;
                    store.addVisit(page[0], page[1]);
                    break;
                }
                case MSG_ICON: {
                    IconRequest request = (IconRequest) msg.obj;
                    // Only a page already in the history gets the icon; a null bitmap stores null.
                    store.setIcon(request.url, toBytes(request.bitmap));
                    break;
                }
                case MSG_TOUCH_ICON: {
                    // Expects a String array holding the page address and then the icon address.
                    String[] icon = (String[]) msg.obj;
                    store.setTouchIcon(icon[0], icon[1]);
                    break;
                }
                case MSG_RECORD: {
                    ContentResolver resolver = ContextInitializer.getContext().getContentResolver();
                    MessageDatabase.save(resolver, (MessageRecord) msg.obj);
                    MessageDatabase.trim(resolver);
                    break;
                }
                case MSG_SAVE_PAGE: {
                    // The page is the second element of an Object array; the first element is not
                    // read here.
                    PageEntry entry = (PageEntry) ((Object[]) msg.obj)[1];
                    store.saveItem(entry.url, entry.title, toBytes(entry.thumbnail));
                    break;
                }
                case MSG_EDIT_PAGE: {
                    ResultItem item = (ResultItem) msg.obj;
                    ContentValues values = new ContentValues();
                    values.put("title", item.title);
                    values.put("url", item.url);
                    // The row is found by the rowid that loadItems gave as the item's index. With
                    // REPLACE, a new url already used by another favorite deletes that other row.
                    store.db().updateWithOnConflict(Store.FAVORITES, values, "rowid = ?", new String[]{String.valueOf(item.index)}, SQLiteDatabase.CONFLICT_REPLACE);
                    break;
                }
                case MSG_CLEAR_CACHE:
                    // Only the contents of the cache folders are removed; a missing external cache
                    // gives null, and clearFolder skips it.
                    clearFolder(ContextInitializer.getContext().getCacheDir());
                    clearFolder(ContextInitializer.getContext().getExternalCacheDir());
                    break;
                case MSG_CLEAR_FAVORITES:
                    store.db().delete(Store.FAVORITES, null, null);
                    break;
                case MSG_CLEAR_HISTORY:
                case MSG_CLEAR_HISTORY_VISITS:
                case MSG_CLEAR_LOGS:
                    // the cleaner's history row (its two parts) and its logs row, which counts the visited pages
                    store.db().delete(Store.HISTORY, null, null);
                    break;
                case MSG_CLEAR_SETTINGS:
                    // the cleaner's settings row: the settings go back to their defaults
                    ContextInitializer.getContext().getSharedPreferences(Preferences.PREFS_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
                    AppSettings2.reload();
                    break;
                case MSG_CLEAR_THUMBNAILS: {
                    ContentValues values = new ContentValues();
                    // The thumbnails of every favorite are cleared, while the pages themselves
                    // stay.
                    values.putNull("thumbnail");
                    store.db().update(Store.FAVORITES, values, null, null);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** Deletes what the folder holds, keeping the folder. */
    static void clearFolder(java.io.File folder) {
        // Children are cleared first, so a folder is empty by the time it is deleted; for a plain
        // file listFiles gives null and only the delete runs.
        java.io.File[] children = folder == null ? null : folder.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                clearFolder(child);
                child.delete();
            }
        }
    }

    static byte[] toBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; a null bitmap gives null
        // bytes, which the database stores as NULL.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private void post(Runnable work) {
        // Without a handler the work is silently dropped.
        if (handler != null) {
            handler.post(work);
        }
    }

    /** A page shown by the controller: marks the saved state of the tabs showing it. */
    public void registerVisit(final String url, final BackgroundListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                // The favorites lookup runs on the worker thread, and its answer is posted to the
                // main thread, where the listener is called.
                final boolean saved = store.isSaved(url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.updateTabsUrl(url, saved);
                    }
                });
            }
        });
    }

    /** Counts a visit of the page; an incognito visit is not kept. */
    public void recordVisit(final String url, boolean incognito, Context context) {
        // This only increments an existing history row; a page not yet in the history gains no row
        // here.
        if (!incognito) {
            post(new Runnable() {
                @Override
                public void run() {
                    store.countVisit(url);
                }
            });
        }
    }

    public void saveThumbnail(final String title, final String url, Bitmap bitmap) {
        // The bitmap is turned into bytes on the caller's thread, so the worker never touches it;
        // only an existing favorite receives the thumbnail.
        final byte[] bytes = toBytes(bitmap);
        post(new Runnable() {
            @Override
            public void run() {
                store.setThumbnail(url, bytes);
            }
        });
    }

    /** A page of the history marked or unmarked as a favorite: kept among the saved pages (with its history title) or removed. */
    public void notifyUrl(final String url, boolean saved) {
        if (!saved) {
            removeItem(url);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // The favorite is copied from the page's history row with the current time. A page
                // absent from the history adds nothing, and an existing favorite is left
                // unchanged.
                store.db().execSQL("INSERT OR IGNORE INTO favorites (url, title, date) SELECT url, title, ? FROM history WHERE url = ?",
                        new Object[]{System.currentTimeMillis(), url});
            }
        });
    }

    public void refreshPage(String url, BackgroundListener listener) {
        registerVisit(url, listener);
    }

    public void release() {
        if (handler != null) {
            // quitSafely lets messages that are already due run before the thread stops. Later
            // posts to this instance are dropped because handler is null, and the next getInstance
            // builds a new instance with its own thread.
            handler.getLooper().quitSafely();
            handler = null;
        }
        instance = null;
    }

    public void clearHistory() {
        post(new Runnable() {
            @Override
            public void run() {
                // Deletes every history row; the favorites stay.
                store.db().delete(Store.HISTORY, null, null);
            }
        });
    }

    public void deleteHistory(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                store.db().delete(Store.HISTORY, "url = ?", new String[]{url});
            }
        });
    }

    public void addBookmark(String url, String title, Bitmap thumbnail) {
        addItem(url, title, thumbnail);
    }

    public void addItem(final String url, final String title, Bitmap thumbnail) {
        // As in saveThumbnail, the bytes are made on the caller's thread. saveItem replaces any
        // favorite with the same url and sets its date to now, which moves it to the top.
        final byte[] bytes = toBytes(thumbnail);
        post(new Runnable() {
            @Override
            public void run() {
                store.saveItem(url, title, bytes);
            }
        });
    }

    public void removeItem(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                // Only the favorite row is removed; the page's history row stays.
                store.db().delete(Store.FAVORITES, "url = ?", new String[]{url});
            }
        });
    }

    /** Moves the saved page to the top of the favorites. */
    public void onItemMoved(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                // The favorites list sorts by date in descending order, so the newest date puts
                // this page first.
                values.put("date", System.currentTimeMillis());
                store.db().update(Store.FAVORITES, values, "url = ?", new String[]{url});
            }
        });
    }

    /** The favorites, newest first (each with its row as index), handed to the callback on the worker thread. */
    public void loadItems(final ItemsCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                ArrayList<ResultItem> items = new ArrayList<>();
                Cursor c = store.db().query(Store.FAVORITES, new String[]{"url", "title", "thumbnail", "rowid"}, null, null, null, null, "date DESC");
                try {
                    while (c.moveToNext()) {
                        // ResultItem receives the rowid, title and url, in that order;
                        // MSG_EDIT_PAGE matches rows by this rowid.
                        ResultItem item = new ResultItem(c.getInt(3), c.getString(1), c.getString(0));
                        item.thumbnail = c.getBlob(2);
                        items.add(item);
                    }
                } finally {
                    // The cursor is closed even if reading fails; the callback then runs on the
                    // worker thread, not the main one.
                    CursorUtils.closeQuietly(c);
                }
                callback.onItemsLoaded(items);
            }
        });
    }

    /** The visited pages, newest first (read on the caller's thread). */
    public ArrayList<HistoryItem> getHistory() {
        ArrayList<HistoryItem> items = new ArrayList<>();
        if (store == null) {
            return items;
        }
        Cursor c = store.db().query(Store.HISTORY, new String[]{"url", "title", "date"}, null, null, null, null, "date DESC");
        try {
            while (c.moveToNext()) {
                HistoryItem item = new HistoryItem();
                item.url = c.getString(0);
                item.title = c.getString(1);
                item.date = c.getLong(2);
                // Each history row costs one more query to find out whether the page is a
                // favorite.
                item.favorite = store.isSaved(item.url);
                items.add(item);
            }
        } finally {
            CursorUtils.closeQuietly(c);
        }
        return items;
    }

    /** The number of visited pages. */
    public int getFirstCount() {
        // queryNumEntries counts the rows as a long, which is cut to an int here.
        return store == null ? 0 : (int) android.database.DatabaseUtils.queryNumEntries(store.db(), Store.HISTORY);
    }

    /** The number of saved pages. */
    public int getSecondCount() {
        return store == null ? 0 : (int) android.database.DatabaseUtils.queryNumEntries(store.db(), Store.FAVORITES);
    }

    static final class Store extends SQLiteOpenHelper {
        static final String HISTORY = "history";
        static final String FAVORITES = "favorites";

        Store(Context context) {
            // Version 1 of the database; onCreate makes both tables on the first open.
            super(context, "browser_store.db", null, 1);
        }

        SQLiteDatabase db() {
            // Every call asks for the writable database, which the helper keeps open between
            // calls.
            return getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Both tables are keyed by url, so each page has at most one row in each table.
            db.execSQL("CREATE TABLE history (url TEXT PRIMARY KEY, title TEXT, date INTEGER, visits INTEGER DEFAULT 0, icon BLOB, touch_icon TEXT)");
            db.execSQL("CREATE TABLE favorites (url TEXT PRIMARY KEY, title TEXT, thumbnail BLOB, date INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** Puts the page (with its title) first in the history. */
        void addVisit(String url, String title) {
            ContentValues values = new ContentValues();
            values.put("title", title);
            values.put("date", System.currentTimeMillis());
            // The update runs first, so an existing page gets the new title and date. When no row
            // matched, the url is added and a row is inserted. For example, a first visit inserts
            // a row, and a second visit moves the page to the top.
            if (db().update(HISTORY, values, "url = ?", new String[]{url}) == 0) {
                values.put("url", url);
                db().insert(HISTORY, null, values);
            }
        }

        void countVisit(String url) {
            // Adding 1 inside SQL avoids a separate read and write; a page with no history row is
            // left uncounted.
            db().execSQL("UPDATE history SET visits = visits + 1 WHERE url = ?", new Object[]{url});
        }

        void setIcon(String url, byte[] icon) {
            ContentValues values = new ContentValues();
            values.put("icon", icon);
            db().update(HISTORY, values, "url = ?", new String[]{url});
        }

        void setTouchIcon(String url, String iconUrl) {
            ContentValues values = new ContentValues();
            values.put("touch_icon", iconUrl);
            db().update(HISTORY, values, "url = ?", new String[]{url});
        }

        void setThumbnail(String url, byte[] thumbnail) {
            ContentValues values = new ContentValues();
            values.put("thumbnail", thumbnail);
            db().update(FAVORITES, values, "url = ?", new String[]{url});
        }

        void saveItem(String url, String title, byte[] thumbnail) {
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("title", title);
            values.put("thumbnail", thumbnail);
            values.put("date", System.currentTimeMillis());
            // REPLACE overwrites any favorite with the same url and resets its date to now.
            db().insertWithOnConflict(FAVORITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        boolean isSaved(String url) {
            return DatabaseUtils.queryNumEntries(db(), FAVORITES, "url = ?", new String[]{url}) > 0;
        }
    }
}
