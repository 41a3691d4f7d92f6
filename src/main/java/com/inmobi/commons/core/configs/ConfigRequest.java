/*
 * Builds the network request that sends the set of known configurations to an endpoint. The
 * constructor picks the URL, falling back to a built-in endpoint when the given one is null or
 * blank, and stores the config map. When the request parameters are built, buildParams adds two
 * entries on top of the base ones: a JSON array pairing each config key with the value ConfigStore
 * reports as its last update, and the SDK key.
 */
package com.inmobi.commons.core.configs;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.inmobi.commons.android.SdkContext;
import com.inmobi.commons.core.network.NetworkRequest;
import com.inmobi.commons.core.utilities.uid.IdentityTracker;

import unnamed.StringDecoder;

final class ConfigRequest extends NetworkRequest {
    int interval;
    int limit;
    Map<String, BaseConfig> configs;
    private static final String EMPTY = "";

    /**
     * Passes false for disableDebugMessages, so a blank URL resolves to the built-in endpoint
     * chosen for the false branch.
     */
    ConfigRequest(Map<String, BaseConfig> configs, IdentityTracker tracker, String url, int limit, int interval, int timeout) {
        this(configs, tracker, url, limit, interval, false, timeout);
    }

    ConfigRequest(Map<String, BaseConfig> configs, IdentityTracker tracker, String url, int limit, int interval, boolean disableDebugMessages, int timeout) {
        // Without a usable URL one of the two built-in endpoints is used
        super(StringDecoder.decryptString(""),
                url == null || url.trim().length() == 0
                ? StringDecoder.decryptString(disableDebugMessages ? ""
                : "") : url, tracker, timeout);
        this.configs = configs;
        this.limit = limit;
        this.interval = interval;
    }

    @Override
    public final void buildParams() {
        // The base parameters are filled first, so the two puts below add to them and replace any
        // base entry stored under the same key.
        super.buildParams();
        this.params.put(StringDecoder.decryptString(""), serializeConfigs());
        this.params.put(StringDecoder.decryptString(""), SdkContext.getSdkKey());
    }

    /**
     * Gives one JSON object per map entry, holding the key and ConfigStore.getLastUpdated for that
     * key; for example, two configs give a two-element array and an empty map gives "[]". A
     * JSONException from any put discards the partial array and returns EMPTY.
     */
    private String serializeConfigs() {
        ConfigStore configStore = new ConfigStore();
        JSONArray array = new JSONArray();
        String str = EMPTY;
        try {
            for (Map.Entry<String, BaseConfig> config : this.configs.entrySet()) {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decryptString(""), config.getKey());
                obj.put(StringDecoder.decryptString(""), configStore.getLastUpdated(config.getKey()));
                array.put(obj);
            }
            return array.toString();
        } catch (JSONException e) {
            return str;
        }
    }
}
