/*
 * Holds one event type's settings read from a JSON object: an enabled flag, a batch size and a map
 * of named limits. A blank event name and a missing batch size are taken from a default
 * EventConfig. When the JSON is null, or a read throws JSONException, applyDefaults marks the
 * config enabled under the given name and keeps any fields assigned before the failure.
 */
package com.inmobi.commons.core.events;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class EventConfig {

    /**
     * The no-argument constructor leaves this false, so such a config stays disabled until
     * something sets it.
     */
    boolean enabled;
    int batchSize = 0;
    private String name = StringDecoder.decryptString("");
    private Map<String, NamedLimit> rules = new HashMap<>();

    public EventConfig() {
        enabled = false;
    }

    public EventConfig(String evName, JSONObject evCfg, EventConfig defCfg) {
        if (null == evCfg) {
            applyDefaults(evName);
            return;
        }
        // defCfg is read for the name and batch-size fallbacks, so it must be non-null whenever
        // evCfg is; only JSONException is caught here.
        try {
            // Name of the event
            name = (evName == null || evName.trim().length() == 0) ? defCfg.name : evName;

            // Event enabled
            enabled = !evCfg.has(StringDecoder.decryptString("")) || evCfg.getBoolean(StringDecoder.decryptString(""));

            // Event batch size
            batchSize = evCfg.has(StringDecoder.decryptString("")) ? evCfg.getInt(StringDecoder.decryptString("")) : defCfg.batchSize;

            // String rules
            rules = new HashMap<>();
            // A limit entry without its own limit takes this event's batch size, so with batchSize
            // 20 it gets 20; a repeated name overwrites the earlier entry in rules.
            if (evCfg.has(StringDecoder.decryptString(""))) {
                JSONArray limits = evCfg.getJSONArray(StringDecoder.decryptString(""));
                for (int i = 0; i < limits.length(); i++) {
                    NamedLimit l = new NamedLimit();
                    JSONObject cfg = limits.getJSONObject(i);
                    l.name = cfg.getString(StringDecoder.decryptString(""));
                    l.limit = cfg.has(StringDecoder.decryptString("")) ? cfg.getInt(StringDecoder.decryptString("")) : batchSize;
                    rules.put(l.name, l);
                }
            }
        } catch (JSONException e) {
            // Entries parsed before the failing one stay in rules, and batchSize keeps any value
            // already read.
            applyDefaults(evName);
        }
    }

    private void applyDefaults(String evName) {
        enabled = true;
        name = evName;
    }

    /**
     * A name and its limit, stored in rules under that name.
     */
    static final class NamedLimit {

        String name;
        int limit;

        public NamedLimit() {
        }
    }
}
