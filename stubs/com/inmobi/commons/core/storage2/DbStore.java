// Stand-in for the InMobi SDK's telemetry record store: records kept in memory per placement, oldest first.
package com.inmobi.commons.core.storage2;

import com.inmobi.commons.core.scheduling.AbstractStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DbStore extends AbstractStorage {
    private static final List<StoredRecord> records = new ArrayList<>();
    private static final Map<String, Long> timestamps = new HashMap<>();
    private static final Map<String, Integer> counts = new HashMap<>();
    private static int nextId = 1;

    public static synchronized void insert(StoredRecord record) {
        record.rowId = nextId++;
        records.add(record);
    }

    public static synchronized List<StoredRecord> loadRecords(int limit, String name) {
        List<StoredRecord> found = new ArrayList<>();
        for (StoredRecord record : records) {
            if (found.size() < limit && record.value.equals(name)) {
                found.add(record);
            }
        }
        return found;
    }

    /** Whether the name has records to send. */
    public static synchronized boolean deleteByName(String name) {
        for (StoredRecord record : records) {
            if (record.value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void deleteOldest(String name) {
        for (Iterator<StoredRecord> it = records.iterator(); it.hasNext(); ) {
            if (it.next().value.equals(name)) {
                it.remove();
                return;
            }
        }
    }

    public synchronized void deleteExpired(long ttlSeconds, String name) {
        long oldest = System.currentTimeMillis() - ttlSeconds * 1000;
        for (Iterator<StoredRecord> it = records.iterator(); it.hasNext(); ) {
            StoredRecord record = it.next();
            if (record.value.equals(name) && record.time < oldest) {
                it.remove();
            }
        }
    }

    public synchronized int count(String name) {
        int n = 0;
        for (StoredRecord record : records) {
            n += record.value.equals(name) ? 1 : 0;
        }
        return n;
    }

    @Override
    public synchronized void removeIds(List<Integer> ids) {
        for (Iterator<StoredRecord> it = records.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().rowId)) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized boolean isDue(long onOrAfterCount, long afterSinceTimestamp, String key) {
        return count(key) >= onOrAfterCount || getTimestamp(key) < afterSinceTimestamp;
    }

    @Override
    public synchronized boolean hasRecentEntry(long newerThanTimestamp, String key) {
        for (StoredRecord record : records) {
            if (record.value.equals(key) && record.time > newerThanTimestamp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized int incrementCount(long timeStamp, String key) {
        int n = getCount(key) + 1;
        counts.put(key, n);
        return n;
    }

    @Override
    public synchronized long getTimestamp(String type) {
        Long t = timestamps.get(type);
        return t == null ? 0 : t;
    }

    @Override
    public synchronized void setTimestamp(long timestamp, String type) {
        timestamps.put(type, timestamp);
    }

    @Override
    public synchronized int getCount(String type) {
        Integer n = counts.get(type);
        return n == null ? 0 : n;
    }
}
