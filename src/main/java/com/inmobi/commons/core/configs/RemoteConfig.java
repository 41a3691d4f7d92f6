/*
 * Holds the remote configuration: retry settings (maxAttempts, intervalSeconds, maxFailures), a
 * pair of endpoint URLs, a list of named entries each with a ttl, type and value, a reporting flag
 * and a three-state enabledFlag. toJson and fromJson convert these to and from JSON on top of
 * BaseConfig's fields, using the same key names in both directions. isPersistent decides whether a
 * loaded instance is valid enough to keep. getTtl, getEntryValue and getExtra look entries up by
 * name. Every access to the entries list goes through one static lock.
 */
package com.inmobi.commons.core.configs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RemoteConfig extends BaseConfig {
    /**
     * Static, so the lock is shared by every RemoteConfig: a fromJson on one instance blocks
     * lookups on all the others until it finishes.
     */
    private static final Object lock = new Object();
    Endpoints endpoints;
    JSONObject extras;
    int intervalSeconds;
    int maxAttempts;
    int maxFailures;
    public boolean reportingEnabled;
    /**
     * -1 means no JSON has been loaded yet; fromJson only ever stores 1 or 0, and isPersistent
     * refuses -1.
     */
    public int enabledFlag;
    private List<ConfigEntry> entries;

    /**
     * One named entry. extra is read and written only for the entry whose name equals one specific
     * decoded key; for every other entry it keeps its default.
     */
    static final class ConfigEntry {
        String extra;
        String name;
        long ttl;
        String type;
        String value;

        ConfigEntry() {
            this.extra = StringDecoder.decryptString("");
        }
    }

    public static final class Endpoints {
        String primaryUrl;
        String secondaryUrl;

        public Endpoints() {
            this.primaryUrl = StringDecoder.decryptString("");
            this.secondaryUrl = StringDecoder.decryptString("");
        }
    }

    /**
     * Defaults are 3 attempts, 60 seconds and 3 failures. Because enabledFlag starts at -1 and the
     * entry list is empty, isPersistent returns false for a default-built instance on every path.
     */
    public RemoteConfig() {
        this.maxAttempts = 3;
        this.intervalSeconds = 60;
        this.maxFailures = 3;
        this.enabledFlag = -1;
        this.reportingEnabled = false;
        this.entries = new ArrayList<>();
        this.endpoints = new Endpoints();
        this.extras = new JSONObject();
    }

    @Override
    public final String getKey() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Starts from BaseConfig's JSON, so the base fields sit alongside the ones added here.
        JSONObject json = super.toJson();
        JSONArray configArray = new JSONArray();
        json.put(StringDecoder.decryptString(""), this.maxAttempts);
        json.put(StringDecoder.decryptString(""), this.intervalSeconds);
        json.put(StringDecoder.decryptString(""), this.maxFailures);
        JSONObject endpointsJson = new JSONObject();
        endpointsJson.put(StringDecoder.decryptString(""), this.endpoints.primaryUrl);
        endpointsJson.put(StringDecoder.decryptString(""), this.endpoints.secondaryUrl);
        json.put(StringDecoder.decryptString(""), endpointsJson);
        // Entries are copied under the lock, so a concurrent fromJson cannot clear the list while
        // this loop reads it.
        synchronized (lock) {
            for (int i = 0; i < this.entries.size(); i++) {
                ConfigEntry entry = this.entries.get(i);
                JSONObject configEntryJson = new JSONObject();
                configEntryJson.put(StringDecoder.decryptString(""), entry.name);
                configEntryJson.put(StringDecoder.decryptString(""), entry.ttl);
                configEntryJson.put(StringDecoder.decryptString(""), entry.type);
                configEntryJson.put(StringDecoder.decryptString(""), entry.value);
                // Mirrors the check in fromJson, so extra round-trips only for that one entry
                // name.
                if (StringDecoder.decryptString("").equals(entry.name)) {
                    configEntryJson.put(StringDecoder.decryptString(""), entry.extra);
                }
                configArray.put(configEntryJson);
            }
        }
        json.put(StringDecoder.decryptString(""), configArray);
        json.put(StringDecoder.decryptString(""), this.reportingEnabled);
        JSONObject diagnostics = new JSONObject();
        // Stored as a boolean, so 1 becomes true while 0 and -1 both become false; a -1 written
        // out is read back as 0.
        diagnostics.put(StringDecoder.decryptString(""), this.enabledFlag == 1);
        json.put(StringDecoder.decryptString(""), diagnostics);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // Every value is read with a getter that throws JSONException if the key is missing.
        // Fields assigned before the throw keep their new values.
        super.fromJson(json);
        this.maxAttempts = json.getInt(StringDecoder.decryptString(""));
        this.intervalSeconds = json.getInt(StringDecoder.decryptString(""));
        this.maxFailures = json.getInt(StringDecoder.decryptString(""));
        JSONObject endpointsJson = json.getJSONObject(StringDecoder.decryptString(""));
        this.endpoints.primaryUrl = endpointsJson.getString(StringDecoder.decryptString(""));
        this.endpoints.secondaryUrl = endpointsJson.getString(StringDecoder.decryptString(""));
        JSONArray configArray = json.getJSONArray(StringDecoder.decryptString(""));
        synchronized (lock) {
            // Clearing and refilling happen inside one locked block, so lookups that take the lock
            // never see the list half rebuilt while the loop runs.
            this.entries.clear();
            for (int i = 0; i < configArray.length(); i++) {
                JSONObject configEntryJson = configArray.getJSONObject(i);
                ConfigEntry entry = new ConfigEntry();
                entry.name = configEntryJson.getString(StringDecoder.decryptString(""));
                entry.ttl = configEntryJson.getLong(StringDecoder.decryptString(""));
                entry.type = configEntryJson.getString(StringDecoder.decryptString(""));
                entry.value = configEntryJson.getString(StringDecoder.decryptString(""));
                if (StringDecoder.decryptString("").equals(entry.name)) {
                    entry.extra = configEntryJson.getString(StringDecoder.decryptString(""));
                }
                this.entries.add(entry);
            }
        }
        this.reportingEnabled = json.getBoolean(StringDecoder.decryptString(""));
        this.enabledFlag = json.getJSONObject(StringDecoder.decryptString("")).getBoolean(StringDecoder.decryptString("")) ? 1 : 0;
    }

    @Override
    public final boolean isPersistent() {
        // Any negative counter or a blank primary URL rejects the config at once.
        if (this.entries == null || this.maxAttempts < 0 || this.intervalSeconds < 0 || this.maxFailures < 0 || this.endpoints.primaryUrl.trim().length() == 0) {
            return false;
        }
        // secondaryUrl must start with one of two decoded prefixes, or the result is false. Each
        // entry then needs a non-blank name and type, a ttl from 0 to 864000 inclusive, and a
        // value that passes isInvalidHost; the special entry also needs a valid extra. For
        // example, a ttl of 900000 rejects the whole config.
        if (this.endpoints.secondaryUrl.startsWith(StringDecoder.decryptString("")) || this.endpoints.secondaryUrl.startsWith(StringDecoder.decryptString(""))) {
            synchronized (lock) {
                for (int i = 0; i < this.entries.size(); i++) {
                    ConfigEntry entry = this.entries.get(i);
                    if (entry.name.trim().length() == 0) {
                        return false;
                    }
                    if (entry.ttl < 0 || entry.ttl > 864000) {
                        return false;
                    }
                    if (entry.type.trim().length() == 0) {
                        return false;
                    }
                    if (isInvalidHost(entry.value)) {
                        return false;
                    }
                    if (StringDecoder.decryptString("").equals(entry.name) && isInvalidHost(entry.extra)) {
                        return false;
                    }
                }
                // Reached only when every entry passes, so enabledFlag is the last test: it must
                // have been set by fromJson.
                return this.enabledFlag != -1;
            }
        }
        return false;
    }

    /**
     * True for null, blank, or any string that starts with neither of the two decoded prefixes.
     */
    private static boolean isInvalidHost(String tag) {
        if (tag == null || tag.trim().length() == 0 || (!tag.startsWith(StringDecoder.decryptString("")) && !tag.startsWith(StringDecoder.decryptString("")))) {
            return true;
        }
        return false;
    }

    @Override
    public final BaseConfig getFallback() {
        // Gives a fresh default instance, which isPersistent always rejects because its
        // enabledFlag is -1.
        return new RemoteConfig();
    }

    /**
     * Linear scan in list order; with duplicate names the first match wins. The argument must be
     * non-null because equals is called on it. Returns 86400 when no entry matches.
     */
    public final long getTtl(String type) {
        synchronized (lock) {
            for (int i = 0; i < this.entries.size(); i++) {
                ConfigEntry entry = this.entries.get(i);
                if (type.equals(entry.name)) {
                    return entry.ttl;
                }
            }
            return 86400;
        }
    }

    /**
     * Same scan as getTtl; returns "" when no entry has the name.
     */
    public final String getEntryValue(String name) {
        synchronized (lock) {
            for (int i = 0; i < this.entries.size(); i++) {
                ConfigEntry entry = this.entries.get(i);
                if (name.equals(entry.name)) {
                    return entry.value;
                }
            }
            return "";
        }
    }

    /**
     * Returns the extra of the first entry with the special name, or a decoded default if that
     * entry is absent.
     */
    public final String getExtra() {
        synchronized (lock) {
            for (int i = 0; i < this.entries.size(); i++) {
                ConfigEntry entry = this.entries.get(i);
                if (StringDecoder.decryptString("").equals(entry.name)) {
                    return entry.extra;
                }
            }
            return StringDecoder.decryptString("");
        }
    }
}
