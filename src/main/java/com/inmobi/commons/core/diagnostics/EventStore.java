/*
 * SQLite-backed storage for diagnostic events, used both by EventManager when storing and by
 * RequestScheduler through the AbstractStorage methods. Each method takes the shared
 * DatabaseManager and releases it before returning. Rows are inserted and pruned by age or count.
 * loadEvents reads a bounded, ordered set back as Event objects. A separate preference store holds
 * one timestamp value.
 */
package com.inmobi.commons.core.diagnostics;

import android.content.ContentValues;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.scheduling.AbstractStorage;
import com.inmobi.commons.core.storage.DatabaseManager;
import com.inmobi.commons.core.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public class EventStore extends AbstractStorage {
    private static final String EMPTY = "";

    public EventStore() {
        DatabaseManager manager = DatabaseManager.getInstance();
        // Runs a setup statement with two decoded arguments each time a store is created.
        manager.execSql(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        manager.release();
    }

    @Override
    public final boolean hasRecentEntry(long thresholdSeconds, String tag) {
        List<Event> events = loadEvents(1);
        if (events.size() <= 0) {
            return false;
        }
        long age = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - events.get(0).timestamp);
        if (age < thresholdSeconds) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean isDue(long delaySeconds, long frequencySeconds, String tag) {
        // Compares the future point now + delaySeconds with the first row's time. For example,
        // with delay 0, frequency 120 and an event 150 s old, 150 >= 120 gives true. An empty
        // store gives false.
        long due = delaySeconds + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        List<Event> elements = loadEvents(1);
        if (elements.size() <= 0 || due - TimeUnit.MILLISECONDS.toSeconds(elements.get(0).timestamp) < frequencySeconds) {
            return false;
        }
        return true;
    }

    @Override
    public final int getCount(String tag) {
        DatabaseManager manager = DatabaseManager.getInstance();
        int count = manager.queryCount(StringDecoder.decryptString(""));
        manager.release();
        return count;
    }

    @Override
    public final int incrementCount(long olderThanSeconds, String tag) {
        DatabaseManager manager = DatabaseManager.getInstance();
        // Cutoff in milliseconds, matching Event.timestamp; with 259200 s the cutoff is
        // 259,200,000 ms before now.
        long olderThanMillis = System.currentTimeMillis() - 1000 * olderThanSeconds;
        int removed = manager.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(olderThanMillis)});
        StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
        sb.append(removed);
        sb.append(StringDecoder.decryptString(""));
        manager.release();
        return removed;
    }

    @Override
    public final void removeIds(List<Integer> ids) {
        // The early return keeps ids.get(ids.size() - 1) below from running on an empty list.
        if (ids.isEmpty()) {
            return;
        }
        DatabaseManager manager = DatabaseManager.getInstance();
        StringBuffer idStr = new StringBuffer(EMPTY);
        // Every id but the last gets a trailing separator, so the joined list has no separator at
        // the end.
        for (int i = 0; i < ids.size() - 1; i++) {
            idStr.append(ids.get(i));
            idStr.append(StringDecoder.decryptString(""));
        }
        idStr.append(String.valueOf(ids.get(ids.size() - 1)));
        StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
        sb.append(idStr);
        sb.append(StringDecoder.decryptString(""));
        manager.delete(StringDecoder.decryptString(""), sb.toString(), null);
        manager.release();
    }

    @Override
    public final void setTimestamp(long v, String tag) {
        // Without an SDK context no preference store is available, so the write is skipped.
        if (SdkContext.isContextSet()) {
            PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).putLong(StringDecoder.decryptString(""), v);
        }
    }

    @Override
    public final long getTimestamp(String tag) {
        if (SdkContext.isContextSet()) {
            // -1 means no value has been stored or no context is set.
            return PreferenceStore.getDefaultInstance(StringDecoder.decryptString("")).getLong(StringDecoder.decryptString(""), -1);
        }
        return -1;
    }

    public static void insert(Event event) {
        DatabaseManager manager = DatabaseManager.getInstance();
        String table = StringDecoder.decryptString("");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decryptString(""), event.eventId);
        values.put(StringDecoder.decryptString(""), event.name);
        values.put(StringDecoder.decryptString(""), event.category);
        // getPayload turns a null payload into empty, and the timestamp is stored as a decimal
        // string that fromValues parses back.
        values.put(StringDecoder.decryptString(""), event.getPayload());
        values.put(StringDecoder.decryptString(""), String.valueOf(event.timestamp));
        manager.insert(table, values);
        manager.release();
    }

    public static void removeOldest() {
        DatabaseManager manager = DatabaseManager.getInstance();
        // Reads a single row in the decoded sort order and deletes it by its id; when the table is
        // empty nothing is deleted.
        List<ContentValues> id = manager.query(StringDecoder.decryptString(""), null, null, null, null, null, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        if (!id.isEmpty()) {
            String oid = id.get(0).getAsString(StringDecoder.decryptString(""));
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(oid);
            sb.append(StringDecoder.decryptString(""));
            manager.delete(StringDecoder.decryptString(""), sb.toString(), null);
        }
        manager.release();
    }

    public static List<Event> loadEvents(int maxEvents) {
        DatabaseManager manager = DatabaseManager.getInstance();
        // The second decoded argument sets the order, and maxEvents becomes the row limit as a
        // string.
        List<ContentValues> values = manager.query(StringDecoder.decryptString(""), null, null, null, null, null, StringDecoder.decryptString(""), String.valueOf(maxEvents));
        List<Event> events = new ArrayList<>();
        // The connection is released before conversion, since the returned ContentValues list is
        // already filled.
        manager.release();
        for (ContentValues cv : values) {
            events.add(Event.fromValues(cv));
        }
        return events;
    }
}
