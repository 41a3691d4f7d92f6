// Stand-in for the StartApp SDK's JSON request body: name/value pairs in a JSONObject; null values are left out.
package com.startapp.android.publish.adsCommon.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonNameValueSerializer implements NameValueSerializer {
    private final JSONObject json = new JSONObject();

    @Override
    public void add(String name, Object value, boolean required) {
        try {
            if (name != null && value != null) {
                json.put(name, value);
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
