/*
 * Turns a Throwable into a diagnostics Event whose payload is a JSON string with the exception's
 * simple class name, message, stack trace text and the name of the reporting thread. Two fixed
 * strings go to the Event constructor.
 */
package com.inmobi.commons.core.events;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.inmobi.commons.core.diagnostics.Event;

import unnamed.StringDecoder;

public final class ExceptionReport extends Event {
    private static final String TAG = QueuedEvent.class.getSimpleName();

    /**
     * @param e The throwable to report
     */
    public ExceptionReport(Throwable e) {
        super(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        JSONObject params = new JSONObject();
        // The thread recorded is the one building the report, which need not be the one that
        // threw.
        try {
            params.put(StringDecoder.decryptString(""), e.getClass().getSimpleName());
            params.put(StringDecoder.decryptString(""), e.getMessage());
            params.put(StringDecoder.decryptString(""), Log.getStackTraceString(e));
            params.put(StringDecoder.decryptString(""), Thread.currentThread().getName());
            // The payload is set only after all four puts succeed; after a JSONException it keeps
            // whatever the Event constructor left.
            payload = params.toString();
        } catch (JSONException ex) {
            new StringBuilder(StringDecoder.decryptString("")).append(ex);
        }
    }
}
