/*
 * Configuration for diagnostic reporting: endpoint URL, timing values, a stored-event cap, two
 * reporting switches, two send-size limits and two opaque JSON sections. The constructor fills in
 * defaults by running the same parseLimits and parseSections that fromJson uses. toJson writes the
 * same layout back out, with limits nested under one key and sections under another. isPersistent
 * decides whether a loaded configuration is usable. EventManager reads the fields directly to
 * build schedules and batches.
 */
package com.inmobi.commons.core.diagnostics;

import com.inmobi.commons.core.configs.BaseConfig;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class EventConfig extends BaseConfig {
    private static final String EMPTY = "";
    /**
     * Limit used for all batches sent when the connection type is not 1. It is also set by any
     * limit key other than the priority one.
     */
    Limit eventLimit;
    public String url;
    JSONObject networkConfig;
    /**
     * Limit used for batches sent when DeviceInfo reports connection type 1.
     */
    Limit priorityLimit;
    int retryCount;
    long intervalSeconds;
    int maxEvents;
    long maxAgeSeconds;
    long flushIntervalSeconds;
    boolean errorReporting;
    boolean eventReporting;
    JSONObject samplingConfig;

    @Override
    public final String getKey() {
        return StringDecoder.decryptString("");
    }

    /**
     * Accepts the configuration only if the URL is non-blank and starts with one of two decoded
     * prefixes. It also requires intervalSeconds <= flushIntervalSeconds <= maxAgeSeconds, both
     * limits valid, and retryCount >= 0 with the other counts positive. With the defaults 60, 120
     * and 259200 the ordering checks pass, since 120 >= 60, 120 <= 259200 and 259200 >= 60.
     */
    @Override
    public final boolean isPersistent() {
        if (this.url.trim().length() != 0 && (this.url.startsWith(StringDecoder.decryptString("")) || this.url.startsWith(StringDecoder.decryptString("")))) {
            if (this.flushIntervalSeconds < this.intervalSeconds || this.flushIntervalSeconds > this.maxAgeSeconds || this.maxAgeSeconds < this.intervalSeconds) {
                return false;
            }
            if (!this.eventLimit.isValid() || !this.priorityLimit.isValid()) {
                return false;
            }
            if (this.intervalSeconds > 0 && this.retryCount >= 0 && this.flushIntervalSeconds > 0 && this.maxAgeSeconds > 0 && this.maxEvents > 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Each entry must hold a duration (long) and two ints; a missing or mistyped value throws
     * JSONException.
     */
    private void parseLimits(JSONObject limitsIn) throws JSONException {
        Iterator<String> keys = limitsIn.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            JSONObject limitIn = limitsIn.getJSONObject(key);
            Limit l = new Limit();
            l.duration = limitIn.getLong(StringDecoder.decryptString(""));
            l.minSize = limitIn.getInt(StringDecoder.decryptString(""));
            l.size = limitIn.getInt(StringDecoder.decryptString(""));
            char c = 65535;
            int hashCode = key.hashCode();
            // The hash is compared first and equals confirms it, so a different key with the same
            // hash still falls to the default branch.
            if (hashCode != -1068855134) {
                if (hashCode != -1006804125) {
                    if (hashCode == 3649301 && key.equals(StringDecoder.decryptString(""))) {
                        c = 0;
                    }
                } else if (key.equals(StringDecoder.decryptString(""))) {
                    c = 2;
                }
            } else if (key.equals(StringDecoder.decryptString(""))) {
                c = 1;
            }
            // Only c == 0 selects the priority limit. Values 1, 2 and unmatched keys all land on
            // eventLimit, so with several such keys the last one iterated wins.
            switch (c) {
                case 0:
                    this.priorityLimit = l;
                    break;
                default:
                    this.eventLimit = l;
                    break;
            }
        }
    }

    /**
     * Only two known section keys are kept. Any other key is ignored, and a known key whose value
     * is not an object throws JSONException.
     */
    private void parseSections(JSONObject sectionsIn) throws JSONException {
        Iterator<String> keys = sectionsIn.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            char c = 65535;
            int hashCode = key.hashCode();
            if (hashCode != -488533857) {
                if (hashCode == 1411010355 && key.equals(StringDecoder.decryptString(""))) {
                    c = 0;
                }
            } else if (key.equals(StringDecoder.decryptString(""))) {
                c = 1;
            }
            switch (c) {
                case 0:
                    this.networkConfig = sectionsIn.getJSONObject(key);
                    break;
                case 1:
                    this.samplingConfig = sectionsIn.getJSONObject(key);
                    break;
            }
        }
    }

    /**
     * An inner (non-static) class, because isValid compares size with the enclosing config's
     * maxEvents.
     */
    public final class Limit {
        long duration;
        int minSize;
        int size;

        /**
         * Valid only when 0 < minSize <= size <= maxEvents and duration > 0. For example, with
         * maxEvents 50, size 2 and minSize 1 pass, while size 60 fails.
         */
        public final boolean isValid() {
            if (this.size > EventConfig.this.maxEvents) {
                return false;
            }
            if (this.duration > 0 && this.size > 0 && this.minSize > 0 && this.minSize <= this.size) {
                return true;
            }
            return false;
        }
    }

    public EventConfig() {
        this.url = StringDecoder.decryptString("");
        this.intervalSeconds = 60;
        this.retryCount = 3;
        this.maxEvents = 50;
        // 259200 seconds is 72 hours; stored events older than this are pruned before each insert.
        this.maxAgeSeconds = 259200;
        this.flushIntervalSeconds = 120;
        this.errorReporting = false;
        this.eventReporting = false;
        // The default limits and sections go through the same parsers as server JSON, so defaults
        // and parsed configs are built the same way.
        try {
            JSONObject innerObject = new JSONObject();
            JSONObject eventsJsonObject = new JSONObject();
            eventsJsonObject.put(StringDecoder.decryptString(""), (long) 10);
            eventsJsonObject.put(StringDecoder.decryptString(""), 1);
            eventsJsonObject.put(StringDecoder.decryptString(""), 2);
            innerObject.put(StringDecoder.decryptString(""), eventsJsonObject);
            JSONObject priorityJsonObject = new JSONObject();
            priorityJsonObject.put(StringDecoder.decryptString(""), (long) 10);
            priorityJsonObject.put(StringDecoder.decryptString(""), 1);
            priorityJsonObject.put(StringDecoder.decryptString(""), 2);
            innerObject.put(StringDecoder.decryptString(""), priorityJsonObject);
            parseLimits(innerObject);
            JSONObject internalSectionsObject = new JSONObject();
            JSONObject networkConfig2 = new JSONObject();
            networkConfig2.put(StringDecoder.decryptString(""), false);
            networkConfig2.put(StringDecoder.decryptString(""), 0);
            internalSectionsObject.put(StringDecoder.decryptString(""), networkConfig2);
            JSONObject samplingConfig2 = new JSONObject();
            samplingConfig2.put(StringDecoder.decryptString(""), false);
            samplingConfig2.put(StringDecoder.decryptString(""), 0);
            internalSectionsObject.put(StringDecoder.decryptString(""), samplingConfig2);
            parseSections(internalSectionsObject);
        } catch (JSONException e) {
            // keep the field defaults
        }
    }

    @Override
    public final BaseConfig getFallback() {
        return new EventConfig();
    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        super.fromJson(jsonObject);
        this.url = jsonObject.getString(StringDecoder.decryptString(""));
        this.intervalSeconds = jsonObject.getLong(StringDecoder.decryptString(""));
        this.retryCount = jsonObject.getInt(StringDecoder.decryptString(""));
        this.maxEvents = jsonObject.getInt(StringDecoder.decryptString(""));
        this.maxAgeSeconds = jsonObject.getLong(StringDecoder.decryptString(""));
        this.flushIntervalSeconds = jsonObject.getLong(StringDecoder.decryptString(""));
        this.errorReporting = jsonObject.getBoolean(StringDecoder.decryptString(""));
        this.eventReporting = jsonObject.getBoolean(StringDecoder.decryptString(""));
        parseLimits(jsonObject.getJSONObject(StringDecoder.decryptString("")));
        parseSections(jsonObject.getJSONObject(StringDecoder.decryptString("")));
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        new JSONObject();
        jsonObject.put(StringDecoder.decryptString(""), this.url);
        jsonObject.put(StringDecoder.decryptString(""), this.intervalSeconds);
        jsonObject.put(StringDecoder.decryptString(""), this.retryCount);
        jsonObject.put(StringDecoder.decryptString(""), this.maxEvents);
        jsonObject.put(StringDecoder.decryptString(""), this.maxAgeSeconds);
        jsonObject.put(StringDecoder.decryptString(""), this.flushIntervalSeconds);
        jsonObject.put(StringDecoder.decryptString(""), this.errorReporting);
        jsonObject.put(StringDecoder.decryptString(""), this.eventReporting);
        JSONObject limitJson = new JSONObject();
        Limit l = this.priorityLimit;
        JSONObject limitJson2 = new JSONObject();
        limitJson2.put(StringDecoder.decryptString(""), l.duration);
        limitJson2.put(StringDecoder.decryptString(""), l.minSize);
        limitJson2.put(StringDecoder.decryptString(""), l.size);
        limitJson.put(StringDecoder.decryptString(""), limitJson2);
        Limit l2 = this.eventLimit;
        JSONObject limitJson3 = new JSONObject();
        limitJson3.put(StringDecoder.decryptString(""), l2.duration);
        limitJson3.put(StringDecoder.decryptString(""), l2.minSize);
        limitJson3.put(StringDecoder.decryptString(""), l2.size);
        limitJson.put(StringDecoder.decryptString(""), limitJson3);
        jsonObject.put(StringDecoder.decryptString(""), limitJson);
        JSONObject nativeJsonObject = new JSONObject();
        JSONObject thisSections = this.networkConfig;
        nativeJsonObject.put(StringDecoder.decryptString(""), thisSections);
        JSONObject thisSections2 = this.samplingConfig;
        nativeJsonObject.put(StringDecoder.decryptString(""), thisSections2);
        jsonObject.put(StringDecoder.decryptString(""), nativeJsonObject);
        return jsonObject;
    }
}
