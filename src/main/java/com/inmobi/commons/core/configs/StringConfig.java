/*
 * Holds four configuration strings that start from decoded defaults. fromJson and toJson read and
 * write them under fixed decoded keys, added to BaseConfig's fields. The config counts as
 * persistable only when all four are non-blank. quaternary is private, so it changes only through
 * fromJson.
 */
package com.inmobi.commons.core.configs;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StringConfig extends BaseConfig {
    public String primary;
    private String quaternary;
    public String secondary;
    public String tertiary;

    public StringConfig() {
        this.primary = StringDecoder.decryptString("");
        this.secondary = StringDecoder.decryptString("");
        this.quaternary = StringDecoder.decryptString("");
        this.tertiary = StringDecoder.decryptString("");
    }

    @Override
    public final String getKey() {
        return StringDecoder.decryptString("");
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        // getString throws JSONException on a missing key, and the fields already assigned keep
        // their new values.
        this.primary = json.getString(StringDecoder.decryptString(""));
        this.secondary = json.getString(StringDecoder.decryptString(""));
        this.quaternary = json.getString(StringDecoder.decryptString(""));
        this.tertiary = json.getString(StringDecoder.decryptString(""));
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put(StringDecoder.decryptString(""), this.primary);
        json.put(StringDecoder.decryptString(""), this.secondary);
        json.put(StringDecoder.decryptString(""), this.quaternary);
        json.put(StringDecoder.decryptString(""), this.tertiary);
        return json;
    }

    @Override
    public final boolean isPersistent() {
        // trim() makes a whitespace-only value count as blank, so " " rejects the config just as
        // "" does.
        if (this.primary.trim().length() == 0 || this.secondary.trim().length() == 0 || this.quaternary.trim().length() == 0 || this.tertiary.trim().length() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public final BaseConfig getFallback() {
        // A fresh instance holding the decoded defaults.
        return new StringConfig();
    }
}
