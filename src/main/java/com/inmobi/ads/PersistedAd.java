/*
 * A stored ad record that adds a click URL, a landing URL, an HTML template and two JSON strings
 * to its parent's fields. It is built either from explicit values or from stored ContentValues,
 * and a() writes the same five fields back over the parent's values, so the keys used for reading
 * and writing must stay paired. getTrackers and getEvents parse the two JSON strings into fresh
 * lists on each call.
 */
package com.inmobi.ads;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.inmobi.commons.core.diagnostics.EventManager;
import com.inmobi.commons.core.events.ExceptionReport;
import unnamed.StringDecoder;

class PersistedAd
        extends a_2 {
    private static final String EMPTY_STRING = "";

    PersistedAd(@NonNull final JSONObject data, @NonNull final String slot,
                final long cachedOn, @NonNull final String refreshSeconds,
                @NonNull final String encryptionKey, @NonNull final String sequence,
                @NonNull final String contentType, @NonNull final String clickUrl,
                @NonNull final String landingUrl,
                @NonNull final String htmlTemplate,
                @NonNull final String adElement,
                @NonNull final String assetClicks,
                @NonNull final InMobiAdRequest.MonetizationContext monetizationContext,
                final boolean requestUuid, final long slotSeconds,
                final float expirySeconds,
                @NonNull final String regionCode) {

        super(data, slot, cachedOn, refreshSeconds, encryptionKey, sequence,
                contentType, monetizationContext, requestUuid, slotSeconds,
                expirySeconds, regionCode);

        this.clickUrl = clickUrl;
        this.landingUrl = landingUrl;
        this.htmlTemplate = htmlTemplate;
        // The parameter named adElement holds the trackers JSON, and assetClicks holds the events
        // JSON.
        this.trackersJson = adElement;
        this.eventsJson = assetClicks;
    }

    /**
     * Restores this ad from stored {@link ContentValues}
     */
    PersistedAd(@NonNull final ContentValues data) {
        // The parent reads its own fields from the same values before the five fields here are
        // read.
        super(data);

        // getAsString returns null for a missing key, so values without these keys leave the
        // fields null; getTrackers and getEvents treat null like empty.
        this.clickUrl = data.getAsString(StringDecoder.decryptString(""));
        this.landingUrl = data.getAsString(StringDecoder.decryptString(""));
        this.htmlTemplate = data.getAsString(StringDecoder.decryptString(""));
        this.trackersJson = data.getAsString(StringDecoder.decryptString(""));
        this.eventsJson = data.getAsString(StringDecoder.decryptString(""));
    }

    @Override
    public final ContentValues a() {
        // The five fields are added on top of the parent's values, so one ContentValues holds the
        // whole record.
        final ContentValues values = super.a();

        values.put(StringDecoder.decryptString(""), this.clickUrl);
        values.put(StringDecoder.decryptString(""), this.landingUrl);
        values.put(StringDecoder.decryptString(""), this.htmlTemplate);
        values.put(StringDecoder.decryptString(""), this.trackersJson);
        values.put(StringDecoder.decryptString(""), this.eventsJson);

        return values;
    }

    @NonNull
    final String clickUrl;

    @NonNull
    final String landingUrl;

    @NonNull
    final String htmlTemplate;

    @NonNull
    private final String trackersJson;

    @NonNull
    private final String eventsJson;

    public final List<NativeTracker> getTrackers() {
        final List<NativeTracker> tracker =
                new ArrayList<>();

        // Null or empty JSON returns an empty list without parsing.
        if (this.trackersJson == null ||
                this.trackersJson.length() == 0) {
            return tracker;
        }

        try {
            final JSONArray trackers =
                    new JSONArray(this.trackersJson);

            if (trackers.length() == 0) {
                return tracker;
            }

            // Each element is read as a string and parsed into an object before
            // NativeTracker.fromJson converts it; a null result is skipped.
            for (int i = 0; i < trackers.length(); ++i) {
                final JSONObject trackerJson = new JSONObject(trackers.getString(i));
                final NativeTracker item =
                        NativeTracker.fromJson(trackerJson);

                if (item != null) {
                    tracker.add(item);
                }
            }
        } catch (final JSONException e) {
            EventManager.getInstance()
                    .storeAndFlush(new ExceptionReport(e));
        }

        return tracker;
    }

    /**
     * Follows the same steps as getTrackers, over the events JSON, producing event sets through
     * NativeEventSet.fromJson.
     */
    final List<NativeEventSet> getEvents() {
        final List<NativeEventSet> tracker =
                new ArrayList<>();

        if (this.eventsJson == null ||
                this.eventsJson.length() == 0) {
            return tracker;
        }

        try {
            final JSONArray events =
                    new JSONArray(this.eventsJson);

            if (events.length() == 0) {
                return tracker;
            }

            for (int i = 0; i < events.length(); ++i) {
                final JSONObject eventJson = new JSONObject(events.getString(i));
                final NativeEventSet event =
                        NativeEventSet.fromJson(eventJson);

                if (event != null) {
                    tracker.add(event);
                }
            }
        } catch (final JSONException e) {
            EventManager.getInstance()
                    .storeAndFlush(new ExceptionReport(e));
        }

        return tracker;
    }
}
