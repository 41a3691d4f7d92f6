package org.bean;

import org.json.JSONObject;

import unnamed.StringDecoder;

/** A site entry of the home page, parsed from one line of the site list: status 0 entries with name, address and target are shown, by order. */
public class DMTSInfo {
    public int status = -1;
    public String name;
    public String value;
    public String target;
    public int order = -1;

    public DMTSInfo parse(String line) {
        try {
            JSONObject o = new JSONObject(line);
            status = o.optInt(StringDecoder.decryptString(""), -1);
            name = o.optString(StringDecoder.decryptString(""));
            value = o.optString(StringDecoder.decryptString(""));
            target = o.optString(StringDecoder.decryptString(""));
            order = o.optInt(StringDecoder.decryptString(""), -1);
        } catch (Exception e) {
            status = -1;
        }
        return this;
    }
}
