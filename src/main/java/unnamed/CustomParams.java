package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Values the app sets for the analytics to attach to the report of extras. */
public final class CustomParams {
    private static final Map<String, String> params = new HashMap<>();

    private CustomParams() {
    }

    public static synchronized void put(String key, String value) {
        params.put(key, value);
    }

    static synchronized Map<String, String> getAll() {
        return new HashMap<>(params);
    }
}
