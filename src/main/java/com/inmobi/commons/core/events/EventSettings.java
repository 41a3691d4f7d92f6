/*
 * Settings for event collection, kept through BaseConfig: endpoint, send intervals, retry count,
 * store cap, retention period, the global EventConfig and two rate rules. The constructor builds
 * default rules from an inline JSON object through loadRules, the same parser fromJson uses for
 * server data. toJson writes the fields fromJson reads, and isPersistent checks that the values
 * fit together before they are kept. RateRule is an inner class so its check can read the outer
 * maxEvents.
 */
package com.inmobi.commons.core.events;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.inmobi.commons.core.configs.BaseConfig;

import unnamed.StringDecoder;

class EventSettings extends BaseConfig {

    String endpoint = StringDecoder.decryptString("");
    RateRule primaryRule;
    RateRule secondaryRule;
    long minInterval = 300;
    int maxRetries = 3;
    int maxEvents = 1000;
    /**
     * 3 * 24 * 3600 = 259200 seconds; isPersistent requires it to be at least maxInterval and
     * minInterval.
     */
    long retentionSeconds = 3 * 24 * 3600;   // event retention in seconds
    long maxInterval = 600;
    EventConfig eventConfig = new EventConfig();

    public EventSettings() {
        try {
            // Both default rules get the same three values, 60, 20 and 50; any JSONException is
            // swallowed and leaves the rules as assigned so far.
            final JSONObject config = new JSONObject();

            final JSONObject primaryConf = new JSONObject();
            primaryConf.put(StringDecoder.decryptString(""), (long) 60);
            primaryConf.put(StringDecoder.decryptString(""), 20);
            primaryConf.put(StringDecoder.decryptString(""), 50);
            config.put(StringDecoder.decryptString(""), primaryConf);

            final JSONObject secondaryConf = new JSONObject();
            secondaryConf.put(StringDecoder.decryptString(""), (long) 60);
            secondaryConf.put(StringDecoder.decryptString(""), 20);
            secondaryConf.put(StringDecoder.decryptString(""), 50);
            config.put(StringDecoder.decryptString(""), secondaryConf);

            loadRules(config);
        } catch (JSONException e) {
            //do nothing
        }
    }

    @Override
    public final String getKey() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final boolean isPersistent() {
        // Passes only when the endpoint is non-blank and starts with one of two accepted prefixes,
        // minInterval <= maxInterval <= retentionSeconds, both rules are valid, and every count
        // and interval is positive with maxRetries >= 0. The defaults pass: 300 <= 600 <= 259200.
        if (null == eventConfig) {
            return false;
        }
        if (endpoint.trim().length() == 0) {
            return false;
        }
        if (!endpoint.startsWith(StringDecoder.decryptString("")) && !endpoint.startsWith(StringDecoder.decryptString(""))) {
            return false;
        }
        if (maxInterval < minInterval) {
            return false;
        }
        if (maxInterval > retentionSeconds) {
            return false;
        }
        if (retentionSeconds < minInterval) {
            return false;
        }
        if (!primaryRule.isValid()) {
            return false;
        }
        if (!secondaryRule.isValid()) {
            return false;
        }
        return (minInterval > 0 && maxRetries >= 0 && maxInterval > 0 && retentionSeconds > 0 && maxEvents > 0);
    }

    private void loadRules(JSONObject config) throws JSONException {
        // One specific key fills secondaryRule and any other key fills primaryRule, so if several
        // other keys appear the last one iterated wins. A missing field throws and leaves rules
        // already parsed in place.
        final Iterator<String> iterator = config.keys();
        while (iterator.hasNext()) {
            final String ruleName = iterator.next();
            final JSONObject jSONObject = config.getJSONObject(ruleName);

            final RateRule rule = new RateRule();
            rule.windowSeconds = jSONObject.getLong(StringDecoder.decryptString(""));
            rule.minCount = jSONObject.getInt(StringDecoder.decryptString(""));
            rule.count = jSONObject.getInt(StringDecoder.decryptString(""));

            if (ruleName.equals(StringDecoder.decryptString(""))) {
                secondaryRule = rule;
            } else {
                primaryRule = rule;
            }
        }
    }

    @Override
    public final void fromJson(JSONObject config) throws JSONException {
        // Every field is required; a missing key throws JSONException after the fields before it
        // have already been overwritten.
        super.fromJson(config);
        final JSONObject eventCfg = config.getJSONObject(StringDecoder.decryptString(""));
        // Writes into the existing eventConfig object, so any holder of that reference sees the
        // new flag and batch size.
        eventConfig.enabled = eventCfg.getBoolean(StringDecoder.decryptString(""));
        eventConfig.batchSize = eventCfg.getInt(StringDecoder.decryptString(""));

        endpoint = config.getString(StringDecoder.decryptString(""));
        minInterval = config.getLong(StringDecoder.decryptString(""));
        maxRetries = config.getInt(StringDecoder.decryptString(""));
        maxEvents = config.getInt(StringDecoder.decryptString(""));
        retentionSeconds = config.getLong(StringDecoder.decryptString(""));
        maxInterval = config.getLong(StringDecoder.decryptString(""));
        final JSONObject rules = config.getJSONObject(StringDecoder.decryptString(""));
        loadRules(rules);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Emits the same keys fromJson reads, so the output can be parsed back into equal
        // settings.
        final JSONObject config = super.toJson();

        final JSONObject eventCfg = new JSONObject();
        eventCfg.put(StringDecoder.decryptString(""), eventConfig.enabled);
        eventCfg.put(StringDecoder.decryptString(""), eventConfig.batchSize);
        config.put(StringDecoder.decryptString(""), eventCfg);

        config.put(StringDecoder.decryptString(""), endpoint);
        config.put(StringDecoder.decryptString(""), minInterval);
        config.put(StringDecoder.decryptString(""), maxRetries);
        config.put(StringDecoder.decryptString(""), maxEvents);
        config.put(StringDecoder.decryptString(""), retentionSeconds);
        config.put(StringDecoder.decryptString(""), maxInterval);

        final JSONObject rules = new JSONObject();

        // The secondary rule is written under the key loadRules checks for, so it is restored to
        // the same field.
        final RateRule secondaryRule = this.secondaryRule;
        final JSONObject secondJson = new JSONObject();
        secondJson.put(StringDecoder.decryptString(""), secondaryRule.windowSeconds);
        secondJson.put(StringDecoder.decryptString(""), secondaryRule.minCount);
        secondJson.put(StringDecoder.decryptString(""), secondaryRule.count);
        rules.put(StringDecoder.decryptString(""), secondJson);

        final RateRule primaryRule = this.primaryRule;
        final JSONObject primaryJson = new JSONObject();
        primaryJson.put(StringDecoder.decryptString(""), primaryRule.windowSeconds);
        primaryJson.put(StringDecoder.decryptString(""), primaryRule.minCount);
        primaryJson.put(StringDecoder.decryptString(""), primaryRule.count);
        rules.put(StringDecoder.decryptString(""), primaryJson);

        config.put(StringDecoder.decryptString(""), rules);
        return config;
    }

    @Override
    public final BaseConfig getFallback() {
        // The fallback is a fresh object with the built-in defaults.
        return new EventSettings();
    }

    public final class RateRule {

        long windowSeconds;
        int minCount;
        int count;

        /**
         * Example with maxEvents 1000: window 60, minCount 20, count 50 is valid; a count of 1200,
         * or a minCount of 60 with count 50, is not.
         */
        public final boolean isValid() {
            if (count > maxEvents) {
                return false;
            }
            return (windowSeconds > 0 && count > 0 && minCount > 0 && minCount <= count);
        }
    }
}
