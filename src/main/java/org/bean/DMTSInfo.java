package org.bean;

import org.json.JSONObject;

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
            status = o.optInt("status", -1);
            name = o.optString("name");
            value = o.optString("value");
            target = o.optString("target");
            order = o.optInt("order", -1);
        } catch (Exception e) {
            status = -1;
        }
        return this;
    }
}
