package org.bean;

import org.json.JSONObject;

import unnamed.StringDecoder;

/** A search engine the user can pick: its key (what is stored as the choice), name and icon address. */
public class DMSEInfo {
    public String key;
    public String name;
    public String iconUrl;
    /** The engine's search address, "%s" standing for the words. */
    public String searchUrl;

    /** Reads one row of the engine list. */
    public DMSEInfo parse(String line) {
        try {
            JSONObject o = new JSONObject(line);
            key = o.optString(StringDecoder.decryptString(""));
            name = o.optString(StringDecoder.decryptString(""));
            iconUrl = o.optString(StringDecoder.decryptString(""));
            searchUrl = o.optString(StringDecoder.decryptString(""));
        } catch (Exception e) {
            key = null;
        }
        return this;
    }
}
