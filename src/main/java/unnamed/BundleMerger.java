package unnamed;

import android.os.Bundle;

/** Adds one bundle's values to another; where both hold a bundle under one key, those are merged the same way. */
final class BundleMerger {
    private BundleMerger() {
    }

    static void merge(Bundle target, Bundle source) {
        Bundle rest = new Bundle(source);
        for (String key : source.keySet()) {
            Object value = source.get(key);
            Object existing = target.get(key);
            if (value instanceof Bundle && existing instanceof Bundle) {
                merge((Bundle) existing, (Bundle) value);
                rest.remove(key);
            }
        }
        target.putAll(rest);
    }
}
