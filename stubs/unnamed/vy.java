// Stand-in for fastjson's JSONArray (shrunk name vy); it hands on to com.alibaba.fastjson.JSONArray.
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

public final class vy {
    private final JSONArray array;

    vy(JSONArray array) {
        this.array = array;
    }

    /** JSON.parseArray. */
    public static vy c(String text) {
        return new vy(JSON.parseArray(text));
    }

    public int size() {
        return array.size();
    }

    /** getJSONObject. */
    public wb a(int index) {
        return new wb(array.getJSONObject(index));
    }

    /** getString. */
    public String b(int index) {
        return array.getString(index);
    }
}
