package com.facebook.ads.internal.payload;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.settings.SettingsStore;
import com.facebook.ads.internal.util.common.AppSession;
import com.facebook.ads.internal.util.common.StackTraceUtils;
import com.facebook.ads.internal.util.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Stores reports in a private file, one JSON object per line.
 */
public class ReportStore {
    private static final String TAG;
    /**
     * Guards the report file and the stored count. Java monitors are reentrant, so writeReport can
     * call logException, which calls writeReport again, while holding it.
     */
    private static final Object LOCK;
    /**
     * Ids marked sent since the last clear or compact; readers skip them and compact drops their
     * lines.
     */
    private static final Set<String> knownIds;
    /**
     * Per-id counters, seeded from the file by readEventsUpTo and raised by incrementCount. Their
     * values overwrite an event's stored count field when it is read or compacted.
     */
    private static final Map<String, Integer> counts;
    /**
     * Appended to each oversize-file message and raised by one per deletion within this process.
     */
    private static AtomicInteger counter;

    static {
        TAG = "com.facebook.ads.internal.k.e";
        LOCK = new Object();
        knownIds = Collections.synchronizedSet(new HashSet<String>());
        counts = Collections.synchronizedMap(new HashMap<String, Integer>());
        counter = new AtomicInteger();
    }

    /**
     * Wraps the exception's stack trace as a caught-source report and stores it. Returns the
     * report even if storing it fails, and null only when building it threw.
     */
    public static Report logException(Exception exception, Context context, Map<String, String> extras) {
        Report report = null;
        try {
            ReportParams params = new ReportParams(StackTraceUtils.toStackTrace(exception), extras, true);
            report = new Report(AppSession.getDuration(), AppSession.getAction(), params.toMap());
            ReportStore.writeReport(report, context);
        }
        catch (Exception ignored) {}
        return report;
    }

    public static JSONArray readEvents(Context context) {
        // A negative limit is never decremented, so it never reaches zero and every unsent line is
        // read.
        return ReportStore.readEventsUpTo(context, -1);
    }

    /**
     * Reads stored events that were not sent yet; a negative limit reads all of them.
     */
    public static JSONArray readEventsUpTo(Context context, int limit) {
        // Runs under LOCK so it never reads a line that writeReport is still appending.
        JSONArray jSONArray = new JSONArray();
        synchronized (LOCK) {
            BufferedReader bufferedReader = null;
            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            try {
                if (new File(context.getFilesDir(), com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context)).exists()) {
                    fileInputStream = context.openFileInput(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context));
                    inputStreamReader = new InputStreamReader(fileInputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    // The limit counts accepted events only. With limit 2, two unsent events are
                    // returned and sent ones in between do not use it up; limit 0 reads nothing.
                    while ((line = bufferedReader.readLine()) != null && limit != 0) {
                        JSONObject event = new JSONObject(line);
                        // Lines lacking a count field get "0", so the getInt below has a value;
                        // org.json's getInt parses the numeric string.
                        if (!event.has(StringDecoder.decryptString(""))) {
                            event.put(StringDecoder.decryptString(""), "0");
                        }
                        String id = event.getString(StringDecoder.decryptString(""));
                        if (!knownIds.contains(id)) {
                            int storedCount = event.getInt(StringDecoder.decryptString(""));
                            // A counter already in memory wins over the file value; otherwise the
                            // file value seeds the counter, so later incrementCount calls start
                            // from it.
                            if (counts.containsKey(id)) {
                                event.put(StringDecoder.decryptString(""), String.valueOf(counts.get(id)));
                            } else {
                                if (knownIds.contains(id)) {
                                    throw new RuntimeException(StringDecoder.decryptString(""));
                                }
                                if (counts.containsKey(id)) {
                                    counts.remove(id);
                                }
                                counts.put(id, storedCount);
                            }
                            jSONArray.put(event);
                            if (limit > 0) {
                                limit--;
                            }
                        }
                    }
                }
            }
            catch (IOException | JSONException exception) {
                // A malformed line or read error ends the loop, and events parsed before it are
                // still returned.
                Log.e(TAG, StringDecoder.decryptString(""), exception);
            }
            finally {
                // Streams are closed in reverse order of opening, each only if it was opened.
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                }
                catch (IOException iOException) {
                    Log.e(TAG, StringDecoder.decryptString(""), iOException);
                }
            }
        }
        return jSONArray;
    }

    public static void writeReport(Report report, Context context) {
        // A null report or a null context stores nothing.
        if (report != null) {
            if (context == null) {
                return;
            }
            synchronized (LOCK) {
                try {
                    String fileName = com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context);
                    File file = new File(context.getFilesDir(), fileName);
                    if (file.exists()) {
                        int maxSize = SettingsStore.getMaxReportFileSize(context);
                        long length = file.length();
                        // Drop the whole file once it grows past the configured size
                        if (maxSize > 0 && length > (long)maxSize) {
                            boolean deleted = file.delete();
                            ReportStore.setStoredCount(context, 0);
                            knownIds.clear();
                            counts.clear();
                            // After a successful delete, only a caught-source notice holding the
                            // old length is written, into the now absent file, and the incoming
                            // report is dropped. If the delete failed, the report is still
                            // appended to the existing file after logging.
                            if (deleted) {
                                ReportStore.logException(new Exception(StringDecoder.decryptString("") + length + StringDecoder.decryptString("") + counter.getAndIncrement()), context, new HashMap<String, String>());
                                return;
                            }
                            Log.e(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                        }
                    }
                    JSONObject event = new JSONObject();
                    // Each event gets a fresh random id, which markSent, incrementCount and
                    // isPending later use as the key.
                    event.put(StringDecoder.decryptString(""), UUID.randomUUID().toString());
                    event.put(StringDecoder.decryptString(""), report.getType());
                    event.put(StringDecoder.decryptString(""), TimeUtils.formatSeconds(report.getTimestamp()));
                    event.put(StringDecoder.decryptString(""), TimeUtils.formatSeconds(report.getDuration()));
                    event.put(StringDecoder.decryptString(""), report.getAction());
                    event.put(StringDecoder.decryptString(""), report.getParams() != null ? new JSONObject(report.getParams()) : new JSONObject());
                    // The count field starts at "0"; readEventsUpTo and compact replace it from
                    // the in-memory counters.
                    event.put(StringDecoder.decryptString(""), "0");
                    // 32768 is Context.MODE_APPEND, so the line goes after existing events and the
                    // file is created if absent.
                    FileOutputStream fileOutputStream = context.openFileOutput(fileName, 32768);
                    // The trailing newline is what lets readLine in the readers split one event
                    // from the next.
                    fileOutputStream.write((event.toString() + "\n").getBytes());
                    fileOutputStream.close();
                    // The stored count rises by one per appended event; getPendingCount later
                    // subtracts sent ids from it.
                    int storedCount = context.getApplicationContext().getSharedPreferences(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context), 0).getInt(StringDecoder.decryptString(""), 0);
                    ReportStore.setStoredCount(context, storedCount + 1);
                }
                catch (Exception exception) {
                    // Any failure here, including JSON or write errors, is logged and the report
                    // is not stored.
                    Log.e(TAG, StringDecoder.decryptString(""), exception);
                }
            }
        }
    }

    public static void incrementCount(String id) {
        // A missing id becomes 1, and an existing count of 3 becomes 4; this runs without LOCK.
        Integer count = counts.get(id);
        if (count == null) {
            count = 0;
        } else {
            counts.remove(id);
        }
        counts.put(id, count + 1);
    }

    public static void clear(Context context) {
        // Deletes the file and resets the stored count and both collections, like the oversize
        // path but without writing a notice.
        synchronized (LOCK) {
            File file = new File(context.getFilesDir(), com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context));
            if (file.exists()) {
                file.delete();
            }
            ReportStore.setStoredCount(context, 0);
            knownIds.clear();
            counts.clear();
        }
    }

    private static void setStoredCount(Context context, int n) {
        // Negative values are stored as 0, e.g. -2 becomes 0.
        context.getApplicationContext().getSharedPreferences(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context), 0).edit().putInt(StringDecoder.decryptString(""), n >= 0 ? n : 0).apply();
    }

    public static void markSent(String id) {
        // Moves the id from the counters to the sent set, so readers skip it and compact drops it
        // until the sets are cleared.
        if (counts.containsKey(id)) {
            counts.remove(id);
        }
        knownIds.add(id);
    }

    public static int getPendingCount(Context context) {
        // Stored count minus ids marked sent, e.g. 5 stored and 2 sent gives 3. A negative result
        // is clamped to 0 when compact passes it to setStoredCount.
        int n = context.getApplicationContext().getSharedPreferences(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context), 0).getInt(StringDecoder.decryptString(""), 0);
        return n - knownIds.size();
    }

    public static boolean isPending(String id) {
        // True when the id was read, counted or marked sent since the last clear.
        return knownIds.contains(id) || counts.containsKey(id);
    }

    /**
     * Rewrites the file without the sent events and updates the stored counts.
     */
    public static boolean compact(Context context) {
        // The read loop finishes before openFileOutput, because opening in mode 0 (MODE_PRIVATE)
        // truncates the file.
        JSONArray jSONArray = new JSONArray();
        synchronized (LOCK) {
            FileOutputStream fileOutputStream = null;
            BufferedReader bufferedReader = null;
            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            try {
                if (new File(context.getFilesDir(), com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context)).exists()) {
                    fileInputStream = context.openFileInput(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context));
                    inputStreamReader = new InputStreamReader(fileInputStream);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        JSONObject event = new JSONObject(line);
                        String id = event.getString(StringDecoder.decryptString(""));
                        // Only unsent events are kept, and each kept event gets its in-memory
                        // count written into the line.
                        if (!knownIds.contains(id)) {
                            if (counts.containsKey(id)) {
                                event.put(StringDecoder.decryptString(""), String.valueOf(counts.get(id)));
                            }
                            jSONArray.put(event);
                        }
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    int n = jSONArray.length();
                    for (int i = 0; i < n; i++) {
                        stringBuilder.append(jSONArray.getJSONObject(i).toString());
                        stringBuilder.append('\n');
                    }
                    // Mode 0 replaces the whole file with the kept lines instead of appending.
                    fileOutputStream = context.openFileOutput(com.facebook.ads.internal.w.f.a.a(StringDecoder.decryptString(""), context), 0);
                    fileOutputStream.write(stringBuilder.toString().getBytes());
                }
                // Runs even when the file is absent. getPendingCount is read before the finally
                // block empties knownIds, so sent events are subtracted from the stored count.
                ReportStore.setStoredCount(context, ReportStore.getPendingCount(context));
                return true;
            }
            catch (IOException | JSONException exception) {
                Log.e(TAG, StringDecoder.decryptString(""), exception);
                return false;
            }
            finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
                catch (IOException iOException) {
                    Log.e(TAG, StringDecoder.decryptString(""), iOException);
                }
                // Both collections are emptied whether compaction succeeded or failed; after a
                // success the file no longer holds the sent events.
                knownIds.clear();
                counts.clear();
            }
        }
    }
}
