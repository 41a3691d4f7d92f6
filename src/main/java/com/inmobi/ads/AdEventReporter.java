/*
 * Gathers stored ads into JSON event records and sends each batch as one event through the event
 * manager. Each public entry point first builds an ad config and registers it with the config
 * manager. sendAllPending then walks three ad types, collecting the ads the store returns as
 * expired for each type's window. reportAll also sends a second batch covering every stored ad.
 * Both batches use the record shape built by appendEvents, a batch is sent only when it holds at
 * least one record, and flushIfNeeded clears the store only when the config is enabled.
 */
package com.inmobi.ads;

import androidx.annotation.NonNull;

import com.inmobi.commons.core.configs.ConfigManager;
import com.inmobi.commons.core.events.EventManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class AdEventReporter {
    public static void reportAll() {
        final AdConfig config = new AdConfig();
        ConfigManager.getInstance().addListener(config, null);

        sendAllPending(config);

        final JSONArray jsonEvents =
                new JSONArray();

        AdStore2.getInstance();
        // A separate array from the one sendAllPending used, so the full list of ads goes out as
        // its own event.
        appendEvents(config, jsonEvents, AdStore2.getAllAds());

        // With no stored ads the array stays empty and no event is logged at all.
        if (jsonEvents.length() > 0) {
            final Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decryptString(""), jsonEvents.toString());
            EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), config.extras);
            EventManager.getInstance().logEvent(StringDecoder.decryptString(""),
                    StringDecoder.decryptString(""), map);
        } else {
            AdEventReporter.class.getName();
        }
    }

    public static void fetchConfig() {
        final AdConfig config = new AdConfig();

        ConfigManager.getInstance().addListener(config, null);

        sendAllPending(config);
    }

    private static void sendAllPending(final AdConfig config) {
        final String[] adTypes = new String[]{StringDecoder.decryptString(""),
                StringDecoder.decryptString(""),
                StringDecoder.decryptString("")};

        final JSONArray jsonEvents =
                new JSONArray();

        // One pass per ad type, each with that type's own window from the config, all into one
        // shared array, so the three types can expire at different ages and still go out as one
        // event.
        for (final String adType : adTypes) {
            AdStore2.getInstance();
            appendEvents(config, jsonEvents,
                    AdStore2.getExpiredAds(adType,
                            config.getSlot(adType).windowSeconds));
        }

        if (jsonEvents.length() > 0) {
            final Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decryptString(""), jsonEvents.toString());
            EventManager.getInstance().loadConfig(StringDecoder.decryptString(""), config.extras);
            EventManager.getInstance().logEvent(StringDecoder.decryptString(""),
                    StringDecoder.decryptString(""), map);
        } else {
            AdEventReporter.class.getName();
        }
    }

    /**
     * Turns each ad into one JSON object and appends it to jsonEvents, which the caller owns and
     * sends afterwards. Each record carries the time it was built, several ad fields and the
     * window of the ad's own type, in milliseconds.
     */
    private static void appendEvents(@NonNull final AdConfig config,
                                     @NonNull final JSONArray jsonEvents,
                                     @NonNull final List<a_2> ads) {
        for (final a_2 ad : ads) {
            final JSONObject jsonAd = new JSONObject();

            // Every put runs before the object is appended, so an ad whose record fails part-way
            // is left out rather than sent half-filled.
            try {
                jsonAd.put(StringDecoder.decryptString(""),
                        System.currentTimeMillis());
                jsonAd.put(StringDecoder.decryptString(""), ad.g);
                jsonAd.put(StringDecoder.decryptString(""), ad.d_3);
                jsonAd.put(StringDecoder.decryptString(""), ad.e);
                jsonAd.put(StringDecoder.decryptString(""), ad.c());
                jsonAd.put(StringDecoder.decryptString(""), ad.f);

                // The window is kept in seconds and sent in milliseconds; for example, a window of
                // 3600 becomes 3600000.
                final long expiry =
                        TimeUnit.SECONDS.toMillis(config.getSlot(ad.b_3).windowSeconds);

                jsonAd.put(StringDecoder.decryptString(""), expiry);
                jsonAd.put(StringDecoder.decryptString(""), ad.b_3);

                jsonEvents.put(jsonAd);
            } catch (final JSONException e) {
                AdEventReporter.class.getName();
            }
        }
    }

    public static void flushIfNeeded() {
        final AdConfig config = new AdConfig();

        ConfigManager.getInstance().addListener(config, null);

        // The store is cleared only when the config is enabled; otherwise the stored ads are left
        // as they are.
        if (config.enabled) {
            AdStore2.getInstance();
            AdStore2.clearAll();
        }
    }
}
