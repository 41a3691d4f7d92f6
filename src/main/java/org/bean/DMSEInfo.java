package org.bean;

import org.json.JSONObject;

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
            key = o.optString("key");
            name = o.optString("name");
            iconUrl = o.optString("icon_url");
            searchUrl = o.optString("search_url");
        } catch (Exception e) {
            key = null;
        }
        return this;
    }
}
