/*
 * Holds the location configuration: defaults in field initializers and the constructor, a JSON
 * round trip through fromJson and toJson, and a validity check. fromJson and toJson share one
 * layout, all keyed by strings from StringDecoder.decryptString: a session object with two nested
 * objects, a cache object and an optional extras object. isPersistent decides from the loaded
 * values whether the config passes validation, and getFallback supplies a fresh default instance.
 * LocationTracker reads sessionSettings, cacheSettings and extras directly, so these fields are
 * the state other classes act on.
 */
package com.inmobi.location;

import org.json.JSONException;
import org.json.JSONObject;

import com.inmobi.commons.core.configs.BaseConfig;

import unnamed.StringDecoder;

public final class LocationConfig extends BaseConfig {
    private static final String TAG = BaseConfig.class.getSimpleName();
    /**
     * Read directly by LocationTracker, which passes the results of isActive and
     * isBackgroundAllowed on to other components each time a config is applied.
     */
    public SessionSettings sessionSettings = new SessionSettings();
    CacheSettings cacheSettings = new CacheSettings();
    /**
     * Set to a two-entry object by the constructor and replaced by fromJson. LocationTracker hands
     * it to EventManager.loadConfig. It is null after fromJson when the source has no such object.
     */
    JSONObject extras;

    /**
     * Passed whole to BeaconSender.send by LocationTracker.sendBeacon. isPersistent requires both
     * strings to be non-blank and each to start with one of its accepted prefixes.
     */
    public static final class CacheSettings {
        boolean enabled = false;
        String host = StringDecoder.decryptString("");
        String retryCount = StringDecoder.decryptString("");
        int maxAgeSeconds = 86400;
        int maxRetries = 3;
        int timeoutSeconds = 60;
        int intervalSeconds = 60;
        /**
         * 300 shifted left by 10 bits, that is 300 * 1024 = 307200.
         */
        long maxSizeBytes = 300 << 10;
    }

    public static final class SessionSettings {
        public boolean enabled = false;
        int endpointUrl = 300;
        /**
         * LocationTracker.stop multiplies this by 1000 to get the heartbeat message delay, so the
         * default 3 gives 3000.
         */
        int fallbackUrl = 3;
        int batchSize = 50;
        String queueLimit = StringDecoder.decryptString("");
        int retryLimit = 3;
        int flushIntervalSeconds = 60;
        boolean maxBytes = false;
        boolean paused = false;
        public int wifiOnlyLevel = 0;
        boolean cellularAllowed = false;
        public boolean wifiAllowed = false;
        public int sampleRate = 0;
        public boolean logEnabled = false;
        public boolean debugEnabled = false;
        public boolean traceEnabled = false;

        /**
         * True only when both maxBytes and enabled are set. LocationTracker passes the result to
         * LocationUpdater.setActive. Both default to false, so this returns false until fromJson
         * loads true values.
         */
        public final boolean isActive() {
            return maxBytes && enabled;
        }

        /**
         * True only when both paused and enabled are set. LocationTracker passes the result to
         * SessionInfo2.setActive and also uses it to decide whether to log session start and end
         * events.
         */
        final boolean isBackgroundAllowed() {
            return paused && enabled;
        }
    }

    /**
     * Fills extras with one boolean entry set to true and one integer entry set to 0. If put
     * throws, the exception is swallowed and extras stays null.
     */
    public LocationConfig() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decryptString(""), true);
            jSONObject.put(StringDecoder.decryptString(""), 0);
            this.extras = jSONObject;
        } catch (JSONException e) {
        }
    }

    @Override
    public final String getKey() {
        return StringDecoder.decryptString("");
    }

    /**
     * Calls the base parser first, then copies each value into the nested settings. Every read
     * except extras uses a getX method, which throws JSONException when the key is absent or the
     * value has the wrong type. Fields are assigned in order, so a failure partway leaves the
     * earlier fields updated and the later ones at their previous values.
     */
    @Override
    public final void fromJson(JSONObject jSONObject) throws JSONException {
        super.fromJson(jSONObject);
        JSONObject jSONObject2 = jSONObject.getJSONObject(StringDecoder.decryptString(""));
        this.sessionSettings.endpointUrl = jSONObject2.getInt(StringDecoder.decryptString(""));
        this.sessionSettings.batchSize = jSONObject2.getInt(StringDecoder.decryptString(""));
        this.sessionSettings.fallbackUrl = jSONObject2.getInt(StringDecoder.decryptString(""));
        this.sessionSettings.enabled = jSONObject2.getBoolean(StringDecoder.decryptString(""));
        this.sessionSettings.queueLimit = jSONObject2.getString(StringDecoder.decryptString(""));
        this.sessionSettings.retryLimit = jSONObject2.getInt(StringDecoder.decryptString(""));
        this.sessionSettings.flushIntervalSeconds = jSONObject2.getInt(StringDecoder.decryptString(""));
        this.sessionSettings.maxBytes = jSONObject2.getBoolean(StringDecoder.decryptString(""));
        this.sessionSettings.paused = jSONObject2.getBoolean(StringDecoder.decryptString(""));
        // Nested inside the session object; supplies wifiOnlyLevel, wifiAllowed and
        // cellularAllowed.
        JSONObject jSONObject3 = jSONObject2.getJSONObject(StringDecoder.decryptString(""));
        this.sessionSettings.wifiOnlyLevel = jSONObject3.getInt(StringDecoder.decryptString(""));
        this.sessionSettings.wifiAllowed = jSONObject3.getBoolean(StringDecoder.decryptString(""));
        this.sessionSettings.cellularAllowed = jSONObject3.getBoolean(StringDecoder.decryptString(""));
        // A second object nested in the session object; supplies the three logging flags and
        // sampleRate.
        JSONObject jSONObject4 = jSONObject2.getJSONObject(StringDecoder.decryptString(""));
        this.sessionSettings.logEnabled = jSONObject4.getBoolean(StringDecoder.decryptString(""));
        this.sessionSettings.traceEnabled = jSONObject4.getBoolean(StringDecoder.decryptString(""));
        this.sessionSettings.debugEnabled = jSONObject4.getBoolean(StringDecoder.decryptString(""));
        this.sessionSettings.sampleRate = jSONObject4.getInt(StringDecoder.decryptString(""));
        JSONObject jSONObject5 = jSONObject.getJSONObject(StringDecoder.decryptString(""));
        this.cacheSettings.enabled = jSONObject5.getBoolean(StringDecoder.decryptString(""));
        this.cacheSettings.host = jSONObject5.getString(StringDecoder.decryptString(""));
        this.cacheSettings.retryCount = jSONObject5.getString(StringDecoder.decryptString(""));
        this.cacheSettings.maxAgeSeconds = jSONObject5.getInt(StringDecoder.decryptString(""));
        this.cacheSettings.maxRetries = jSONObject5.getInt(StringDecoder.decryptString(""));
        this.cacheSettings.timeoutSeconds = jSONObject5.getInt(StringDecoder.decryptString(""));
        this.cacheSettings.intervalSeconds = jSONObject5.getInt(StringDecoder.decryptString(""));
        this.cacheSettings.maxSizeBytes = jSONObject5.getLong(StringDecoder.decryptString(""));
        // optJSONObject returns null instead of throwing, so a missing extras object clears the
        // field rather than aborting the parse.
        this.extras = jSONObject.optJSONObject(StringDecoder.decryptString(""));
    }

    /**
     * Builds the layout that fromJson reads, starting from the base JSON: the session object with
     * its two nested objects, then the cache object, then extras. Keys go in a different order
     * than fromJson reads them, which does not matter in a JSON object.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.endpointUrl);
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.fallbackUrl);
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.batchSize);
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.enabled);
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.queueLimit);
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.retryLimit);
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.flushIntervalSeconds);
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.maxBytes);
        jSONObject.put(StringDecoder.decryptString(""), this.sessionSettings.paused);
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put(StringDecoder.decryptString(""), this.sessionSettings.wifiOnlyLevel);
        jSONObject2.put(StringDecoder.decryptString(""), this.sessionSettings.cellularAllowed);
        jSONObject2.put(StringDecoder.decryptString(""), this.sessionSettings.wifiAllowed);
        jSONObject.put(StringDecoder.decryptString(""), jSONObject2);
        JSONObject jSONObject3 = new JSONObject();
        jSONObject3.put(StringDecoder.decryptString(""), this.sessionSettings.sampleRate);
        jSONObject3.put(StringDecoder.decryptString(""), this.sessionSettings.debugEnabled);
        jSONObject3.put(StringDecoder.decryptString(""), this.sessionSettings.traceEnabled);
        jSONObject3.put(StringDecoder.decryptString(""), this.sessionSettings.logEnabled);
        jSONObject.put(StringDecoder.decryptString(""), jSONObject3);
        json.put(StringDecoder.decryptString(""), jSONObject);
        // Reuses the variable for the cache object once the session object has been attached to
        // json.
        jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decryptString(""), this.cacheSettings.enabled);
        jSONObject.put(StringDecoder.decryptString(""), this.cacheSettings.host);
        jSONObject.put(StringDecoder.decryptString(""), this.cacheSettings.retryCount);
        jSONObject.put(StringDecoder.decryptString(""), this.cacheSettings.maxAgeSeconds);
        jSONObject.put(StringDecoder.decryptString(""), this.cacheSettings.maxRetries);
        jSONObject.put(StringDecoder.decryptString(""), this.cacheSettings.timeoutSeconds);
        jSONObject.put(StringDecoder.decryptString(""), this.cacheSettings.intervalSeconds);
        jSONObject.put(StringDecoder.decryptString(""), this.cacheSettings.maxSizeBytes);
        json.put(StringDecoder.decryptString(""), jSONObject);
        // With org.json, putting a null value removes the key, so a null extras is absent from the
        // output.
        json.put(StringDecoder.decryptString(""), this.extras);
        return json;
    }

    /**
     * Returns true only when every check passes: all session integers are non-negative, queueLimit
     * is non-blank, both cache strings are non-blank and each starts with one of its two accepted
     * prefixes, and all cache numbers are non-negative. For example, a host of only spaces trims
     * to length 0 and gives false, and so does a sampleRate of -1.
     */
    @Override
    public final boolean isPersistent() {
        if (this.sessionSettings.endpointUrl < 0 || this.sessionSettings.batchSize < 0 || this.sessionSettings.fallbackUrl < 0 || this.sessionSettings.queueLimit.trim().length() == 0 || this.sessionSettings.retryLimit < 0 || this.sessionSettings.flushIntervalSeconds < 0) {
            return false;
        }
        if (this.sessionSettings.wifiOnlyLevel < 0) {
            return false;
        }
        if (this.sessionSettings.sampleRate < 0) {
            return false;
        }
        // When either cache string is blank, control skips this block and reaches the final return
        // false.
        if (!(this.cacheSettings.host.trim().length() == 0 || this.cacheSettings.retryCount.trim().length() == 0)) {
            // host and retryCount are each checked against their own pair of prefixes. startsWith
            // is case-sensitive and sees the untrimmed value, so a value with leading spaces fails
            // here.
            if ((this.cacheSettings.host.startsWith(StringDecoder.decryptString("")) || this.cacheSettings.host.startsWith(StringDecoder.decryptString(""))) && (this.cacheSettings.retryCount.startsWith(StringDecoder.decryptString("")) || this.cacheSettings.retryCount.startsWith(StringDecoder.decryptString("")))) {
                if (this.cacheSettings.maxAgeSeconds < 0 || this.cacheSettings.maxRetries < 0 || this.cacheSettings.timeoutSeconds < 0 || this.cacheSettings.intervalSeconds < 0 || this.cacheSettings.maxSizeBytes < 0) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new instance with the constructor's defaults, so changing it does not affect any
     * other instance.
     */
    @Override
    public final BaseConfig getFallback() {
        return new LocationConfig();
    }
}
