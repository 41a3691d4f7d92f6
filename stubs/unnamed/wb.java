// Stand-in for fastjson's JSONObject (shrunk name wb); it hands on to com.alibaba.fastjson.JSONObject.
package unnamed;

import com.alibaba.fastjson.JSONObject;

public final class wb {
    private final JSONObject object;

    wb(JSONObject object) {
        this.object = object;
    }

    /** getString. */
    public String f(String key) {
        return object.getString(key);
    }

    /** getJSONArray. */
    public vy d(String key) {
        return new vy(object.getJSONArray(key));
    }
}
