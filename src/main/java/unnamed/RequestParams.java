/*
 * Holder with a fixed type, a mutable label and value, and an attributes map.
 */
package unnamed;

import java.util.Map;
import java.util.TreeMap;

public final class RequestParams {
    public String label;
    public String value;
    public final String type;
    public final Map<String, String> attributes;

    public RequestParams(String type) {
        this.type = type;
        // A TreeMap keeps attribute keys in sorted order and rejects null keys.
        this.attributes = new TreeMap<>();
    }
}
