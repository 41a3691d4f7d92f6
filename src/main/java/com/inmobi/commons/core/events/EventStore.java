/*
 * Keeps queued events in a database table through DatabaseManager and implements the
 * AbstractStorage hooks a RequestScheduler calls. Each method takes DatabaseManager.getInstance()
 * and calls release() when finished with it. The static insert, loadRecent and removeOldest
 * methods serve EventManager. The overrides report the row count, check the age of stored rows,
 * delete expired rows or given ids, and keep a timestamp in preferences.
 */
package com.inmobi.commons.core.events;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.scheduling.AbstractStorage;
import com.inmobi.commons.core.storage.DatabaseManager;
import com.inmobi.commons.core.storage.PreferenceStore;

import unnamed.StringDecoder;

public class EventStore extends AbstractStorage {

    private static final String EMPTY = "";

    /**
     * Runs a setup statement against the database each time an EventStore is built.
     */
    public EventStore() {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        dbm.execSql(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        dbm.release();
    }

    /**
     * Stores one event in the database
     */
    public static void insert(QueuedEvent event) {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        final String table = StringDecoder.decryptString("");

        final ContentValues values = new ContentValues();
        values.put(StringDecoder.decryptString(""), event.uuid);
        values.put(StringDecoder.decryptString(""), event.name);
        values.put(StringDecoder.decryptString(""), event.source);
        values.put(StringDecoder.decryptString(""), event.getPayload());
        // The millisecond timestamp is stored as text; incrementCount deletes against a
        // millisecond cutoff passed the same way.
        values.put(StringDecoder.decryptString(""), String.valueOf(event.timestamp));

        dbm.insert(table, values);
        dbm.release();
    }

    /**
     * Loads a batch of most recent events
     *
     * @param count Max number of events
     * @return A list of queued events
     */
    public static List<QueuedEvent> loadRecent(int count) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        // The count goes in as the query limit, so the list never holds more than count rows; the
        // rows are already copied into ContentValues when release is called.
        final List<ContentValues> values = dbm.query(StringDecoder.decryptString(""), null, null, null, null, null, StringDecoder.decryptString(""), String.valueOf(count));
        final List<QueuedEvent> events = new ArrayList<>();
        dbm.release();

        for (ContentValues value : values) {
            final QueuedEvent event = QueuedEvent.fromValues(value);
            events.add(event);
        }
        return events;
    }

    @Override
    public final boolean hasRecentEntry(long seconds, String unused) {
        // True only if a row exists and it is at least the given age; for example, a row stored
        // 120 seconds ago with seconds = 60 gives true, and an empty table gives false.
        final List<QueuedEvent> res = loadRecent(1);
        return res.size() > 0 && TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - res.get(0).timestamp) >= seconds;
    }

    @Override
    public final boolean isDue(long flushIntervalSeconds, long batchStepSeconds, String unused) {
        // Moves now forward by flushIntervalSeconds: a row 100 seconds old with a flush interval
        // of 300 and a step of 400 gives 100 + 300 = 400 >= 400, so it is due.
        final long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + flushIntervalSeconds;

        final List<QueuedEvent> res = loadRecent(1);
        return res.size() > 0 && (now - TimeUnit.MILLISECONDS.toSeconds(res.get(0).timestamp)) >= batchStepSeconds;
    }

    @Override
    public final int getCount(String unused) {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        final int res = dbm.queryCount(StringDecoder.decryptString(""));
        dbm.release();
        return res;
    }

    @Override
    public final int incrementCount(long residenceTimeSeconds, String unused) {
        final DatabaseManager dbm = DatabaseManager.getInstance();
        final long now = System.currentTimeMillis();

        final int count = dbm.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(now - (residenceTimeSeconds * 1000))});
        new StringBuilder(StringDecoder.decryptString("")).append(count).append(StringDecoder.decryptString(""));
        dbm.release();

        return count;
    }

    @Override
    public final void removeIds(List<Integer> ids) {
        // The early return keeps ids.get(ids.size() - 1) from reading index -1.
        if (ids.isEmpty()) {
            return;
        }

        final DatabaseManager dbm = DatabaseManager.getInstance();
        StringBuffer buf = new StringBuffer(EMPTY);
        // Joins the ids with a separator and appends the last id after the loop so it has none
        // after it; [3, 7, 9] becomes 3, 7 and 9 with separators only between them.
        for (int i = 0; i < ids.size() - 1; i++) {
            buf.append(ids.get(i)).append(StringDecoder.decryptString(""));
        }
        buf = buf.append(String.valueOf(ids.get(ids.size() - 1)));
        dbm.delete(StringDecoder.decryptString(""), new StringBuilder(StringDecoder.decryptString("")).append(buf).append(StringDecoder.decryptString("")).toString(), null);
        dbm.release();
    }

    /**
     * Removes the oldest event from the store.
     */
    public static void removeOldest() {
        // Reads a single row through the query's ordering and limit, deletes it by its id column,
        // and skips the delete on an empty table.
        final DatabaseManager dbm = DatabaseManager.getInstance();

        final List<ContentValues> values = dbm.query(StringDecoder.decryptString(""), null, null, null, null, null, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        if (!values.isEmpty()) {
            final String id = values.get(0).getAsString(StringDecoder.decryptString(""));

            dbm.delete(StringDecoder.decryptString(""), new StringBuilder(StringDecoder.decryptString("")).append(id).append(StringDecoder.decryptString("")).toString(), null);
        }

        dbm.release();
    }

    @Override
    public final long getTimestamp(String unused) {
        // Returns -1 when no context is set or no value has been stored.
        long res = -1;

        if (SdkContext.isContextSet()) {
            final PreferenceStore store = PreferenceStore.getDefaultInstance(StringDecoder.decryptString(""));
            res = store.getLong(StringDecoder.decryptString(""), -1);
        }
        return res;
    }

    @Override
    public final void setTimestamp(long value, String unused) {
        // Without a context the value is not saved.
        if (SdkContext.isContextSet()) {
            final PreferenceStore store = PreferenceStore.getDefaultInstance(StringDecoder.decryptString(""));
            store.putLong(StringDecoder.decryptString(""), value);
        }
    }
}
