/*
 * A single diagnostic event: an id, name, category, optional JSON payload and creation time.
 * Events are created from a crash or from a name and category, written to the database by
 * EventStore.insert, and rebuilt from a database row by fromValues when batches are loaded for
 * sending.
 */
package com.inmobi.commons.core.diagnostics;

import android.content.ContentValues;
import android.util.Log;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class Event {
    private static final String EMPTY = "";
    /**
     * Database row id, set only by fromValues. getBatch collects these ids so the sent rows can be
     * removed later.
     */
    int rowId;
    String category;
    String eventId;
    String name;
    public String payload;
    long timestamp;

    /**
     * The payload is a JSON object holding the exception's simple class name, its message, its
     * full stack trace text and the thread name. If building the JSON throws, payload stays null
     * and getPayload reports it as empty.
     */
    public Event(Thread thread, Throwable throwable) {
        this(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        JSONObject payload2 = new JSONObject();
        try {
            payload2.put(StringDecoder.decryptString(""), throwable.getClass().getSimpleName());
            payload2.put(StringDecoder.decryptString(""), throwable.getMessage());
            payload2.put(StringDecoder.decryptString(""), Log.getStackTraceString(throwable));
            payload2.put(StringDecoder.decryptString(""), thread.getName());
            this.payload = payload2.toString();
        } catch (JSONException e) {
            StringBuilder sb = new StringBuilder(StringDecoder.decryptString(""));
            sb.append(e);
        }
    }

    public Event(String name2, String category2) {
        // A random UUID, so each new event gets its own id even when name and category repeat.
        this.eventId = UUID.randomUUID().toString();
        this.name = name2;
        this.category = category2;
        this.payload = null;
        this.timestamp = System.currentTimeMillis();
    }

    private Event(String id, String name2, String category2, String payload2) {
        this.eventId = id;
        this.name = name2;
        this.category = category2;
        this.payload = payload2;
        this.timestamp = System.currentTimeMillis();
    }

    public final String getPayload() {
        // Null is mapped to the empty constant, so callers can trim and store the payload without
        // a null check.
        return this.payload != null ? this.payload : EMPTY;
    }

    @Override
    public String toString() {
        return this.category + StringDecoder.decryptString("") + this.name + " ";
    }

    /**
     * Reads back a row written by EventStore.insert. The timestamp is parsed from the decimal
     * string that insert stored, and the row id must be present as an integer.
     */
    public static Event fromValues(ContentValues values) {
        String id = values.getAsString(StringDecoder.decryptString(""));
        String category2 = values.getAsString(StringDecoder.decryptString(""));
        String name2 = values.getAsString(StringDecoder.decryptString(""));
        String payload2 = values.getAsString(StringDecoder.decryptString(""));
        long timeStamp = Long.valueOf(values.getAsString(StringDecoder.decryptString(""))).longValue();
        Event event = new Event(id, name2, category2, payload2);
        // Replaces the current time set by the private constructor with the stored creation time,
        // so the event's age is kept across storage.
        event.timestamp = timeStamp;
        event.rowId = values.getAsInteger(StringDecoder.decryptString("")).intValue();
        return event;
    }
}
