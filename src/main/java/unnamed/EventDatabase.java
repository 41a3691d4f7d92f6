/*
 * Stores analytics events and log entries in SQLite, either in a file database opened through
 * AnalyticsDbHelper or, when free disk space is low at construction, in an in-memory database
 * built from the two table schemas. Rows are built from AppEvent and LogData objects by
 * value-building helpers. Sent items are grouped into batch records that list their item ids, read
 * back as AppEvent, LogData, UploadRecord, LogBatch and ProcessingResult objects, and deleted once
 * handled. Query methods read through getReadableDb and write methods through getWritableDb, so
 * the inMemory flag set in the constructor decides which database every method uses for the
 * object's lifetime. Insert methods first check isSuppressed, and multi-step writes run in one
 * transaction that a finally block ends, which commits only after setTransactionSuccessful.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import alex.upload.UploadRecord;
import org.alex.analytics.data.AppEvent;
import org.alex.analytics.data.LogData;

/**
 * Holds either a helper-managed file database or an in-memory one, never both, because the
 * constructor sets exactly one of dbHelper and memoryDatabase.
 */
public final class EventDatabase {
    /**
     * Set only when inMemory is false and null otherwise, so the database accessors test inMemory
     * before touching it.
     */
    private AnalyticsDbHelper dbHelper;
    /**
     * Assigned only in the constructor and never changed afterwards; it selects the database and
     * the limit that isSuppressed applies.
     */
    private boolean inMemory = false;
    /**
     * Used when inMemory is true. SQLiteDatabase.create(null) has no backing file, so its rows
     * last only as long as this object keeps the handle.
     */
    private SQLiteDatabase memoryDatabase;

    /**
     * Picks the storage once. A free disk space of 10 or less, as StorageInfo reports it, switches
     * to an in-memory database; otherwise a helper is built with the context from AnalyticsCore.
     */
    public EventDatabase() {
        if (StorageInfo.getFreeDiskSpace() <= 10) {
            inMemory = true;
        }
        if (!inMemory) {
            this.dbHelper = new AnalyticsDbHelper(AnalyticsCore.getContext());
            return;
        }
        // An in-memory database starts empty, so both table schemas are executed here, before any
        // other method can insert or query.
        this.memoryDatabase = SQLiteDatabase.create(null);
        this.memoryDatabase.execSQL(PrimaryTableSchema.createSql);
        this.memoryDatabase.execSQL(SecondaryTableSchema.createSql);
    }

    /**
     * Maps one AppEvent to a row. The event value and the location are stored as BlobCodec-encoded
     * bytes, and every other field goes into a plain column. If the charset name from
     * StringDecoder is not supported, the matching blob column is left out of the row rather than
     * failing the insert.
     */
    private static ContentValues eventToValues(AppEvent event) {
        byte[] bytes;
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(event.getEventName()));
        try {
            String column = StringDecoder.decryptString("");
            bytes = event.getEventValue().getBytes(StringDecoder.decryptString(""));
            contentValues.put(column, BlobCodec.encode(bytes, bytes.length));
        } catch (UnsupportedEncodingException e) {
        }
        // TextUtils.isEmpty is true for both null and "", so in either case the location column is
        // absent from the row instead of holding an encoded empty array.
        String location = event.getLocation();
        if (!TextUtils.isEmpty(location)) {
            try {
                String column = StringDecoder.decryptString("");
                bytes = location.getBytes(StringDecoder.decryptString(""));
                contentValues.put(column, BlobCodec.encode(bytes, bytes.length));
            } catch (UnsupportedEncodingException e) {
            }
        }
        contentValues.put(StringDecoder.decryptString(""), Long.valueOf(event.getTime()));
        contentValues.put(StringDecoder.decryptString(""), event.getModuleName());
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(event.getUploadType()));
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(event.getNetworkType()));
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(event.hasUsed()));
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(event.getFromId()));
        contentValues.put(StringDecoder.decryptString(""), event.getSessionID());
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(event.getVersionCode()));
        contentValues.put(StringDecoder.decryptString(""), event.getVersionName());
        contentValues.put(StringDecoder.decryptString(""), event.getChannel());
        contentValues.put(StringDecoder.decryptString(""), event.getStrategyId());
        return contentValues;
    }

    /**
     * Builds a log row from the encoded data bytes and the module name, plus an integer 0 and the
     * wall-clock time in milliseconds taken when the row is built, not a time stored in the
     * LogData.
     */
    private static ContentValues logToValues(LogData logData) {
        byte[] bytes;
        ContentValues contentValues = new ContentValues();
        try {
            String column = StringDecoder.decryptString("");
            bytes = logData.getData().getBytes(StringDecoder.decryptString(""));
            contentValues.put(column, BlobCodec.encode(bytes, bytes.length));
        } catch (UnsupportedEncodingException e) {
        }
        contentValues.put(StringDecoder.decryptString(""), logData.getModuleName());
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(0));
        contentValues.put(StringDecoder.decryptString(""), Long.valueOf(System.currentTimeMillis()));
        return contentValues;
    }

    /**
     * Describes one batch: the joined ids of its events, the current network type, an integer 0,
     * the creation time in milliseconds, and the type that insertEventBatch passes, which is 0 for
     * primary and 1 for secondary events.
     */
    private static ContentValues batchToValues(List<AppEvent> list, int type) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decryptString(""), joinEventIds(list));
        contentValues.put(StringDecoder.decryptString(""), DeviceNetwork.getNetworkType(AnalyticsCore.getContext()));
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(0));
        contentValues.put(StringDecoder.decryptString(""), Long.valueOf(System.currentTimeMillis()));
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(type));
        return contentValues;
    }

    /**
     * Appends each id followed by the separator from StringDecoder, then removes the final
     * character, which assumes a one-character separator. With ids 3, 7 and 9 and separator s the
     * result is 3s7s9. An empty list gives an empty string because the trailing delete is skipped.
     */
    private static String joinEventIds(List<AppEvent> list) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(list.get(i).getId());
            stringBuilder.append(StringDecoder.decryptString(""));
        }
        if (size > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns true only if the last attempted insert succeeded. It returns false without writing
     * when storage is suppressed, when the list is null or empty, or when no writable database is
     * available.
     */
    public final boolean insertEvents(List<AppEvent> list) {
        if (isSuppressed()) {
            return false;
        }
        if (list == null || list.size() <= 0) {
            return false;
        }
        Iterator<AppEvent> it = list.iterator();
        SQLiteDatabase writableDb = null;
        boolean inserted = false;
        boolean hasPrimaryEvent = false;
        boolean hasSecondaryEvent = false;
        boolean hasResetEvent = false;
        try {
            writableDb = getWritableDb();
            if (writableDb == null) {
                return false;
            }
            int processed = 0;
            int inBatch = 0;
            // Example with 650 events: transactions begin at events 1, 301 and 601 and commit
            // after events 300, 600 and 650. This works because inBatch goes back to 0 after each
            // commit, and processed reaches list.size() on the last event.
            while (it.hasNext()) {
                processed++;
                // rows are committed in transactions of at most 300 inserts
                if (inBatch % 300 == 0) {
                    writableDb.beginTransaction();
                }
                AppEvent appEvent = it.next();
                // Only flags are set here. The work they trigger waits until every insert has run
                // and is skipped when an insert returns no row id. The name codes are compared
                // exactly as listed.
                if (appEvent.getEventName() == 67293045 || appEvent.getEventName() == 67279221) {
                    hasPrimaryEvent = true;
                }
                if (appEvent.getEventName() == 67292789) {
                    hasSecondaryEvent = true;
                }
                if (appEvent.getEventName() == 67289461) {
                    hasResetEvent = true;
                }
                // Each AppEvent goes through eventToValues. insert returns -1 on failure, so any
                // value above 0 counts as stored.
                inserted = writableDb.insert(StringDecoder.decryptString(""), null, eventToValues(appEvent)) > 0;
                // A failed insert returns at once. The finally block then ends the open
                // transaction without marking it successful, so only the current chunk of up to
                // 300 rows is rolled back and earlier committed chunks stay.
                if (!inserted) {
                    return false;
                }
                inBatch++;
                // Commits when the last event has been inserted or when the chunk reaches 300
                // rows, then resets the counter so the next iteration opens a new transaction.
                if (processed == list.size() || inBatch == 300) {
                    writableDb.setTransactionSuccessful();
                    writableDb.endTransaction();
                    inBatch = 0;
                }
            }
        } catch (Exception e) {
            // the result of the last insert is kept
        } finally {
            try {
                // Ends a transaction left open by an early return or an exception. Without
                // setTransactionSuccessful, ending it discards that transaction's rows.
                if (writableDb != null && writableDb.inTransaction()) {
                    writableDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }
        // The StatsCache notifications and the preference reset run only after rows are stored.
        // Each runs at most once per call, however many matching events the list held.
        if (inserted) {
            if (hasPrimaryEvent) {
                StatsCache.onPrimaryEventStored();
            }
            if (hasSecondaryEvent) {
                StatsCache.onSecondaryEventStored();
            }
            if (hasResetEvent) {
                // Writes 0 under the preference key from StringDecoder when an event with the
                // third listed code was among those stored.
                PreferenceStore2.putLong(StringDecoder.decryptString(""), 0L);
            }
        }
        return inserted;
    }

    /**
     * Refuses writes when a file database has 1 or less free disk space, or an in-memory database
     * has 10 or less free memory, using the values StorageInfo returns.
     */
    private boolean isSuppressed() {
        return (!this.inMemory && StorageInfo.getFreeDiskSpace() <= 1)
                || (this.inMemory && StorageInfo.getFreeMemory() <= 10);
    }

    /**
     * Creates batch records for the primary and secondary lists and returns the row id that
     * batch.mode selects: the secondary id when mode is 1, otherwise the primary id. It returns -1
     * when storage is suppressed, when both lists are null or empty, when no writable database is
     * available, or when the selected list was empty or its record failed.
     */
    public final long insertEventBatch(ProcessingResult batch) {
        long batchId = -1;
        if (isSuppressed()) {
            return -1;
        }
        List<AppEvent> primaryEvents = batch.primaryEvents;
        List<AppEvent> secondaryEvents = batch.secondaryEvents;
        if ((primaryEvents != null && primaryEvents.size() > 0) || (secondaryEvents != null && secondaryEvents.size() > 0)) {
            SQLiteDatabase writableDb = null;
            try {
                writableDb = getWritableDb();
                if (writableDb == null) {
                    return -1;
                }
                // Both records share one transaction, so an exception while writing either one
                // rolls back both.
                writableDb.beginTransaction();
                long primaryId = primaryEvents != null && primaryEvents.size() > 0 ? insertBatchRecord(primaryEvents, writableDb, 0) : -1;
                long secondaryId = secondaryEvents != null && secondaryEvents.size() > 0 ? insertBatchRecord(secondaryEvents, writableDb, 1) : -1;
                // Example: with mode 1 and both lists present, secondaryId is returned, and the
                // primary record's id is not reported to the caller even though that record was
                // written.
                batchId = batch.mode == 1 ? secondaryId : primaryId;
                writableDb.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                try {
                    if (writableDb != null && writableDb.inTransaction()) {
                        writableDb.endTransaction();
                    }
                } catch (Exception e) {
                }
            }
        }
        return batchId;
    }

    /**
     * Inserts one batch row, then sets a column to 1 on the listed event rows, matching them with
     * a where clause built around the joined id list. It returns the new row id only when the
     * insert gave a positive id and the update changed at least one row, otherwise -1. The caller
     * opens and ends the transaction.
     */
    private static long insertBatchRecord(List<AppEvent> list, SQLiteDatabase db, int type) {
        long insert = db.insert(StringDecoder.decryptString(""), null, batchToValues(list, type));
        if (!(insert > 0)) {
            return -1;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(1));
        if (!(db.update(StringDecoder.decryptString(""), contentValues, new StringBuilder().append(StringDecoder.decryptString("")).append(joinEventIds(list)).append(StringDecoder.decryptString("")).toString(), null) > 0)) {
            return -1;
        }
        return insert;
    }

    /**
     * Reads the current counter for the row with the given id and writes it back plus one, so a
     * stored 2 becomes 3. It returns true only when the update changed a row; a missing row, a
     * null database or any exception gives false. The read and the write are separate statements
     * with no transaction around them.
     */
    public final boolean incrementCount(long id) {
        Cursor cursor = null;
        long updated;
        try {
            SQLiteDatabase writableDb = getWritableDb();
            if (writableDb == null) {
                return false;
            }
            cursor = writableDb.query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(count + 1));
                updated = writableDb.update(StringDecoder.decryptString(""), contentValues, StringDecoder.decryptString(""), new String[]{String.valueOf(id)});
            } else {
                updated = 0;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return updated > 0;
    }

    /**
     * Follows the same read, add one, write steps as incrementCount, using the table, column and
     * selection names it gets from StringDecoder. It returns false when no row matched, when the
     * database is unavailable or when an exception occurs.
     */
    public final boolean incrementRetryCount(long id) {
        Cursor cursor = null;
        long updated;
        try {
            SQLiteDatabase writableDb = getWritableDb();
            if (writableDb == null) {
                return false;
            }
            cursor = writableDb.query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(count + 1));
                updated = writableDb.update(StringDecoder.decryptString(""), contentValues, StringDecoder.decryptString(""), new String[]{String.valueOf(id)});
            } else {
                updated = 0;
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return updated > 0;
    }

    /**
     * Never returns null. When no row matches or the query throws, the caller gets a fresh
     * UploadRecord with default field values, so callers must tell found from not found by those
     * fields.
     */
    public final UploadRecord getRecordById(long id) {
        UploadRecord record = new UploadRecord();
        Cursor cursor = null;
        try {
            cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{String.valueOf(id)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                readRecord(record, cursor);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Returns the first row under the ordering clause from StringDecoder, or null when no row
     * exists or the query fails.
     */
    public final UploadRecord getFirstRecord() {
        Cursor cursor = null;
        UploadRecord record = null;
        try {
            cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, null, null, null, null, StringDecoder.decryptString(""));
            if (cursor != null && cursor.moveToFirst()) {
                record = new UploadRecord();
                readRecord(record, cursor);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Works like getFirstRecord with its own ordering clause. It fills every field that readRecord
     * fills except type, which keeps its default in the returned record.
     */
    public final UploadRecord getLastRecord() {
        Cursor cursor = null;
        UploadRecord record = null;
        try {
            cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, null, null, null, null, StringDecoder.decryptString(""));
            if (cursor != null && cursor.moveToFirst()) {
                record = new UploadRecord();
                record.id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString("")));
                record.network = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
                record.itemIds = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
                record.retryCount = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
                record.createdTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString("")));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Returns true only when at least one row was deleted. A null database or an exception yields
     * false.
     */
    public final boolean deleteById(long id) {
        try {
            SQLiteDatabase writableDb = getWritableDb();
            return writableDb != null && writableDb.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(id)}) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same shape as deleteById, with the table and selection it gets from StringDecoder.
     */
    public final boolean removeById(long id) {
        try {
            SQLiteDatabase writableDb = getWritableDb();
            return writableDb != null && writableDb.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(id)}) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Removes the listed events and then their batch row with the given id in one transaction. A
     * null or empty list returns true without touching the database. A null database reports code
     * 9, an event delete that removes nothing reports 10, and a batch delete that removes nothing
     * reports 11; each of these returns false and rolls back.
     */
    public final boolean deleteEvents(long id, List<AppEvent> list) {
        if (list == null || list.size() <= 0) {
            return true;
        }
        SQLiteDatabase writableDb = null;
        try {
            writableDb = getWritableDb();
            if (writableDb == null) {
                EventReporter2.reportCode(9);
                return false;
            }
            writableDb.beginTransaction();
            // Builds the where clause from opening text, the ids and closing text. For one id the
            // closing text follows it directly. For several ids a separator goes after each id but
            // the last and the closing text is added at the end, so ids 4 and 8 give opening, 4,
            // separator, 8, closing.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decryptString(""));
            int size = list.size();
            if (size == 1) {
                stringBuilder.append(list.get(0).getId());
                stringBuilder.append(StringDecoder.decryptString(""));
            } else {
                for (int i = 0; i < size; i++) {
                    if (i < size - 1) {
                        stringBuilder.append(list.get(i).getId());
                        stringBuilder.append(StringDecoder.decryptString(""));
                    } else {
                        stringBuilder.append(list.get(i).getId());
                    }
                }
                stringBuilder.append(StringDecoder.decryptString(""));
            }
            // Event rows are deleted first. If none match, the batch row stays, and the finally
            // block rolls back the transaction.
            if (!(writableDb.delete(StringDecoder.decryptString(""), stringBuilder.toString(), null) > 0)) {
                EventReporter2.reportCode(10);
                return false;
            }
            // The batch row is deleted after its events in the same transaction, so both disappear
            // together or neither does.
            if (!(writableDb.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(id)}) > 0)) {
                EventReporter2.reportCode(11);
                return false;
            }
            writableDb.setTransactionSuccessful();
        } catch (Exception e) {
            // an exception still reports success
        } finally {
            try {
                if (writableDb != null && writableDb.inTransaction()) {
                    writableDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Follows deleteEvents step for step for log rows and their batch row, with the same report
     * codes 9, 10 and 11 and the same true result for an empty list.
     */
    public final boolean deleteLogs(long id, List<LogData> list) {
        if (list == null || list.size() <= 0) {
            return true;
        }
        SQLiteDatabase writableDb = null;
        try {
            writableDb = getWritableDb();
            if (writableDb == null) {
                EventReporter2.reportCode(9);
                return false;
            }
            writableDb.beginTransaction();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decryptString(""));
            int size = list.size();
            if (size == 1) {
                stringBuilder.append(list.get(0).getId());
                stringBuilder.append(StringDecoder.decryptString(""));
            } else {
                for (int i = 0; i < size; i++) {
                    if (i < size - 1) {
                        stringBuilder.append(list.get(i).getId());
                        stringBuilder.append(StringDecoder.decryptString(""));
                    } else {
                        stringBuilder.append(list.get(i).getId());
                    }
                }
                stringBuilder.append(StringDecoder.decryptString(""));
            }
            if (!(writableDb.delete(StringDecoder.decryptString(""), stringBuilder.toString(), null) > 0)) {
                EventReporter2.reportCode(10);
                return false;
            }
            if (!(writableDb.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(id)}) > 0)) {
                EventReporter2.reportCode(11);
                return false;
            }
            writableDb.setTransactionSuccessful();
        } catch (Exception e) {
            // an exception still reports success
        } finally {
            try {
                if (writableDb != null && writableDb.inTransaction()) {
                    writableDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Deletes the batch row for record.id, then writes 0 into a column of the item rows named in
     * record.itemIds. It commits only if both statements changed at least one row; an early return
     * leaves the finally block to roll back. No outcome is reported to the caller.
     */
    public final void deleteRecord(UploadRecord record) {
        SQLiteDatabase writableDb = null;
        try {
            writableDb = getWritableDb();
            if (writableDb == null) {
                return;
            }
            writableDb.beginTransaction();
            if (!(writableDb.delete(StringDecoder.decryptString(""), StringDecoder.decryptString(""), new String[]{String.valueOf(record.id)}) > 0)) {
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(0));
            // record.itemIds is spliced into the clause as stored, so it must already be in the
            // form that the surrounding text expects.
            if (!(writableDb.update(StringDecoder.decryptString(""), contentValues, new StringBuilder().append(StringDecoder.decryptString("")).append(record.itemIds).append(StringDecoder.decryptString("")).toString(), null) > 0)) {
                return;
            }
            writableDb.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            try {
                if (writableDb != null && writableDb.inTransaction()) {
                    writableDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * On Wi-Fi this returns every recent event through getRecentEvents; otherwise it returns only
     * events of the default session type through getRecentEventsByType. Both use the same age
     * cutoff and row limit.
     */
    public final List<AppEvent> getPendingEvents() {
        if (DeviceNetwork.isWifiConnected(AnalyticsCore.getContext())) {
            return getRecentEvents();
        }
        return getRecentEventsByType();
    }

    /**
     * Counts the rows whose code matches one of the EventLog constants, using a list clause with
     * one wrapped entry per constant, and reads the result from column 0 of the first row. It
     * returns 0 when the query yields no row or throws.
     */
    public final int countPending() {
        Cursor cursor = null;
        int count = 0;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decryptString(""));
            // With one constant, its entry is followed directly by the closing text. With three
            // constants, entries 0 and 1 get a separator and the closing text follows entry 2.
            // With none, the clause is just the opening and closing text.
            int length = EventLog.values().length;
            if (length == 1) {
                stringBuilder.append(StringDecoder.decryptString("") + EventLog.values()[0].code + StringDecoder.decryptString(""));
                stringBuilder.append(StringDecoder.decryptString(""));
            } else {
                for (int i = 0; i < length; i++) {
                    if (i < length - 1) {
                        stringBuilder.append(StringDecoder.decryptString("") + EventLog.values()[i].code + StringDecoder.decryptString(""));
                        stringBuilder.append(StringDecoder.decryptString(""));
                    } else {
                        stringBuilder.append(StringDecoder.decryptString("") + EventLog.values()[i].code + StringDecoder.decryptString(""));
                    }
                }
                stringBuilder.append(StringDecoder.decryptString(""));
            }
            // The selection is a prefix from StringDecoder followed by the built list, with no
            // bound arguments.
            cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString("") + stringBuilder.toString(), null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Returns the events that match a caller-supplied fragment placed between a prefix and a
     * suffix in the selection. Null or empty input returns an empty list without a query. The
     * fragment is concatenated, not bound, so it must already be formatted for that position. An
     * exception returns whatever rows were read before it.
     */
    public final List<AppEvent> getEventsWhere(String str) {
        List<AppEvent> events = new ArrayList<>();
        Cursor cursor = null;
        if (str != null) {
            try {
                if (!"".equals(str)) {
                    cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString("") + str + StringDecoder.decryptString(""), null, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            readEvent(events, cursor);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return events;
    }

    /**
     * Builds its selection the way getEventsWhere does. logs, count and moduleName are set only
     * when at least one row is read, with moduleName taken from the first row; otherwise the batch
     * keeps its default fields.
     */
    public final LogBatch getLogsWhere(String str) {
        LogBatch batch = new LogBatch();
        List<LogData> logs = new ArrayList<>();
        Cursor cursor = null;
        if (str != null) {
            try {
                if (!"".equals(str)) {
                    cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString("") + str + StringDecoder.decryptString(""), null, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            readLog(logs, cursor);
                        } while (cursor.moveToNext());
                        batch.logs = logs;
                        batch.count = logs.size();
                        batch.moduleName = logs.get(0).getModuleName();
                    }
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return batch;
    }

    /**
     * Appends one AppEvent read from the cursor's current row. The value blob is returned as
     * Base64 text of the bytes as stored, while the location blob goes through BlobCodec.decode
     * and becomes a string. A null or empty blob leaves its field unset.
     */
    private static void readEvent(List<AppEvent> list, Cursor cursor) {
        byte[] blob;
        AppEvent appEvent = new AppEvent();
        appEvent.setId(cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setEventName(cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        blob = cursor.getBlob(cursor.getColumnIndex(StringDecoder.decryptString("")));
        if (blob != null && blob.length > 0) {
            // Flag 2 is Base64.NO_WRAP, so the text carries no line breaks.
            appEvent.setEventValue(Base64.encodeToString(blob, 2));
        }
        blob = cursor.getBlob(cursor.getColumnIndex(StringDecoder.decryptString("")));
        if (blob != null && blob.length > 0) {
            blob = BlobCodec.decode(blob);
            // The decoded bytes are checked again because decode may give null or an empty array;
            // in that case, or when the charset name is unsupported, location stays unset.
            if (blob != null && blob.length > 0) {
                try {
                    appEvent.setLocation(new String(blob, StringDecoder.decryptString("")));
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        appEvent.setTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setModuleName(cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setNetworkType(cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setUploadType(cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setFromId(cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setUsed(cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setSessionID(cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setVersionCode(cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setVersionName(cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setChannel(cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        appEvent.setStrategyId(cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        list.add(appEvent);
    }

    /**
     * Builds one LogData from the current row. The blob becomes Base64 text without line breaks,
     * or an empty string when it is null or empty. The id is set afterwards because the
     * constructor takes only the two strings.
     */
    private static void readLog(List<LogData> list, Cursor cursor) {
        byte[] blob = cursor.getBlob(cursor.getColumnIndex(StringDecoder.decryptString("")));
        String str = (blob == null || blob.length <= 0) ? "" : Base64.encodeToString(blob, 2);
        LogData logData = new LogData(cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString(""))), str);
        logData.setId(cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString(""))));
        list.add(logData);
    }

    /**
     * Returns up to QUERY_LIMIT events, with the time cutoff bound as the only argument. Example:
     * with a current time of 1,000,000 and a MAX_EVENT_AGE of 86,400, the bound value is 913,600.
     * An exception returns the rows read before it.
     */
    public final List<AppEvent> getRecentEvents() {
        Cursor cursor = null;
        List<AppEvent> events = new ArrayList<>();
        try {
            long since = NetworkUtils.getCurrentTime() - ConfigLimits.MAX_EVENT_AGE.getValue();
            cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{String.valueOf(since)}, null, null, null, String.valueOf(ConfigLimits.QUERY_LIMIT.getValue()));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    readEvent(events, cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Uses the same cutoff and limit as getRecentEvents, with the ordinal of
     * SessionStatus.DEFAULT's type bound ahead of the cutoff. That argument order must match the
     * placeholders in the selection from StringDecoder.
     */
    private List<AppEvent> getRecentEventsByType() {
        Cursor cursor = null;
        List<AppEvent> events = new ArrayList<>();
        try {
            long since = NetworkUtils.getCurrentTime() - ConfigLimits.MAX_EVENT_AGE.getValue();
            cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{String.valueOf(SessionStatus.DEFAULT.type.ordinal()), String.valueOf(since)}, null, null, null, String.valueOf(ConfigLimits.QUERY_LIMIT.getValue()));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    readEvent(events, cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Loads two event lists with the same age cutoff and row limit that differ in the second bound
     * argument. The first query fills secondaryEvents, the second fills primaryEvents, and
     * totalCount is their sum. mode is 1 when str equals the string from StringDecoder and 0
     * otherwise; insertEventBatch later uses it to pick which batch id to return. A list field is
     * assigned only when its query found rows.
     */
    public final ProcessingResult getEventBatches(String str) {
        ProcessingResult batch = new ProcessingResult();
        List<AppEvent> secondaryList = new ArrayList<>();
        List<AppEvent> primaryList = new ArrayList<>();
        Cursor cursor = null;
        Cursor cursor2 = null;
        try {
            if (StringDecoder.decryptString("").equals(str)) {
                batch.mode = 1;
            } else {
                batch.mode = 0;
            }
            // The cutoff is computed again for each query, so the two lists can use slightly
            // different bounds if the current time moves between them.
            cursor2 = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{String.valueOf(NetworkUtils.getCurrentTime() - ConfigLimits.MAX_EVENT_AGE.getValue()), StringDecoder.decryptString("")}, null, null, null, String.valueOf(ConfigLimits.QUERY_LIMIT.getValue()));
            int total;
            if (cursor2 != null && cursor2.moveToFirst()) {
                do {
                    readEvent(secondaryList, cursor2);
                } while (cursor2.moveToNext());
                batch.secondaryEvents = secondaryList;
                total = 0 + secondaryList.size();
            } else {
                total = 0;
            }
            cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{String.valueOf(NetworkUtils.getCurrentTime() - ConfigLimits.MAX_EVENT_AGE.getValue()), StringDecoder.decryptString("")}, null, null, null, String.valueOf(ConfigLimits.QUERY_LIMIT.getValue()));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    readEvent(primaryList, cursor);
                } while (cursor.moveToNext());
                batch.primaryEvents = primaryList;
                // Each query has its own limit, so with a limit of 100, 100 secondary plus 40
                // primary events give a totalCount of 140.
                total += primaryList.size();
            }
            // If either query throws, this line is not reached and totalCount keeps its default.
            batch.totalCount = total;
        } catch (Exception e) {
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return batch;
    }

    /**
     * Has no exception handling. A failure to open the file database propagates to the calling
     * query method, whose catch turns it into an empty or default result.
     */
    private SQLiteDatabase getReadableDb() {
        if (!this.inMemory) {
            return this.dbHelper.getReadableDatabase();
        }
        return this.memoryDatabase;
    }

    /**
     * Returns the in-memory database directly. Otherwise it opens the file database, and if that
     * throws it reports code 8 and returns null, so every writer checks for null before use.
     */
    public final SQLiteDatabase getWritableDb() {
        if (this.inMemory) {
            return this.memoryDatabase;
        }
        try {
            return this.dbHelper.getWritableDatabase();
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decryptString(""), e.getMessage());
            EventReporter2.reportCode(8);
            return null;
        }
    }

    /**
     * Copies the six batch fields from the current row. The cursor must be positioned on a row,
     * and its projection must include every column named here.
     */
    private static void readRecord(UploadRecord record, Cursor cursor) {
        record.id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString("")));
        record.network = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
        record.itemIds = cursor.getString(cursor.getColumnIndex(StringDecoder.decryptString("")));
        record.retryCount = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
        record.createdTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decryptString("")));
        record.type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decryptString("")));
    }

    /**
     * Inserts log rows with the same 300-row transaction chunks and failure handling as
     * insertEvents and returns the result of the last insert. Nothing else is updated afterwards.
     */
    public final boolean insertLogs(List<LogData> list) {
        if (isSuppressed()) {
            return false;
        }
        if (list == null || list.size() <= 0) {
            return false;
        }
        Iterator<LogData> it = list.iterator();
        SQLiteDatabase writableDb = null;
        boolean inserted = false;
        try {
            writableDb = getWritableDb();
            if (writableDb == null) {
                return false;
            }
            int processed = 0;
            int inBatch = 0;
            while (it.hasNext()) {
                processed++;
                // rows are committed in transactions of at most 300 inserts
                if (inBatch % 300 == 0) {
                    writableDb.beginTransaction();
                }
                LogData logData = it.next();
                inserted = writableDb.insert(StringDecoder.decryptString(""), null, logToValues(logData)) > 0;
                if (!inserted) {
                    return false;
                }
                inBatch++;
                if (processed == list.size() || inBatch == 300) {
                    writableDb.setTransactionSuccessful();
                    writableDb.endTransaction();
                    inBatch = 0;
                }
            }
        } catch (Exception e) {
            // the result of the last insert is kept
        } finally {
            try {
                if (writableDb != null && writableDb.inTransaction()) {
                    writableDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }
        return inserted;
    }

    /**
     * Unlike getLogsWhere, the module name is bound as a query argument. count and moduleName are
     * set even when no row matches, which gives a count of 0 while logs keeps its default.
     */
    public final LogBatch getLogsByModule(String str) {
        LogBatch batch = new LogBatch();
        List<LogData> logs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDb().query(StringDecoder.decryptString(""), new String[]{StringDecoder.decryptString("")}, StringDecoder.decryptString(""), new String[]{str}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    readLog(logs, cursor);
                } while (cursor.moveToNext());
                batch.logs = logs;
            }
            batch.count = logs.size();
            batch.moduleName = str;
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return batch;
    }

    /**
     * Writes one batch row for the logs and marks the listed log rows with 1 in one transaction.
     * It returns the new row id only when the insert gave a positive id and the update changed at
     * least one row, otherwise -1. Unlike insertBatchRecord, this row carries no type value.
     */
    public final long insertLogBatch(LogBatch batch) {
        long batchId = -1;
        if (isSuppressed()) {
            return -1;
        }
        List<LogData> list = batch.logs;
        if (list != null && list.size() > 0) {
            SQLiteDatabase writableDb = null;
            try {
                writableDb = getWritableDb();
                if (writableDb == null) {
                    return -1;
                }
                writableDb.beginTransaction();
                String table = StringDecoder.decryptString("");
                ContentValues contentValues = new ContentValues();
                contentValues.put(StringDecoder.decryptString(""), joinLogIds(list));
                contentValues.put(StringDecoder.decryptString(""), DeviceNetwork.getNetworkType(AnalyticsCore.getContext()));
                contentValues.put(StringDecoder.decryptString(""), Integer.valueOf(0));
                contentValues.put(StringDecoder.decryptString(""), Long.valueOf(System.currentTimeMillis()));
                long insert = writableDb.insert(table, null, contentValues);
                if (insert > 0) {
                    ContentValues updateValues = new ContentValues();
                    updateValues.put(StringDecoder.decryptString(""), Integer.valueOf(1));
                    // joinLogIds runs again here, so the clause lists the same ids that were
                    // stored in the batch row.
                    if (writableDb.update(StringDecoder.decryptString(""), updateValues, new StringBuilder().append(StringDecoder.decryptString("")).append(joinLogIds(list)).append(StringDecoder.decryptString("")).toString(), null) > 0) {
                        batchId = insert;
                    }
                }
                writableDb.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                try {
                    if (writableDb != null && writableDb.inTransaction()) {
                        writableDb.endTransaction();
                    }
                } catch (Exception e) {
                }
            }
        }
        return batchId;
    }

    /**
     * Uses the same joining rule as joinEventIds, applied to LogData ids: a separator after each
     * id, then the last character removed, and an empty list gives an empty string.
     */
    private static String joinLogIds(List<LogData> list) {
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(list.get(i).getId());
            stringBuilder.append(StringDecoder.decryptString(""));
        }
        if (size > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }
}
